package com.branelor.app.submit_assignment

import com.branelor.core_ui.HaveQuestionView

/** Shows the form's error message on the question card's text field (the form's errorView). */
fun HaveQuestionView.setErrorMessage(message: String) {
    binding.etQuestionText.error = message
}
