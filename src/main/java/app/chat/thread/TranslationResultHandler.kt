/*
 * Applies a translation result to the thread view model on the main dispatcher. An error selects a
 * generic error action and stores the error message as an alert. A success selects a copy of the
 * action's message marked as translated, and any other result changes nothing.
 */
package app.chat.thread

import app.core.ErrorResource
import app.core.Resource2
import app.core.SuccessResource

import com.branelor.chat.ui.MessagesThreadViewModel
import com.branelor.chat.ui.models.MessageUI
import com.branelor.sanardo.R

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun handleTranslationResult(
    result: Resource2<String>,
    model: MessagesThreadViewModel,
    action: TranslateMessage,
) {
    withContext(Dispatchers.Main) {
        when (result) {
            is ErrorResource -> {
                model.selectedMessageViewAction.value =
                    MessageViewActionHandler.ShowError(
                        R.string.generic_error_title_text,
                        R.string.generic_error_message_text,
                    )
                model.alertMessage.value = result.message
            }
            is SuccessResource -> {
                // A null translation is stored as an empty string, and copy leaves the action's
                // own message unchanged.
                model.selectedMessageViewAction.value =
                    MessageViewActionHandler.ShowMessage(
                        action.message.copy(
                            isTranslated = true,
                            contentTranslation = result.data.orEmpty(),
                        ),
                    )
            }
            else -> {}
        }
    }
}
