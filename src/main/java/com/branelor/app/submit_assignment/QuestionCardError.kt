package com.branelor.app.submit_assignment

import app.ui.showDefaultSnackbar
import com.branelor.core_ui.HaveQuestionView

/** Shows the form's error message (e.g. a required file missing) from the question card, the form's errorView. */
fun HaveQuestionView.setErrorMessage(message: String) {
    showDefaultSnackbar(msg = message, isError = true)
}
