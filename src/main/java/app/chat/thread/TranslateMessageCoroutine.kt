/*
 * Fetches the action's message translated into the device default language. Each result goes to
 * handleTranslationResult, and a newer result cancels handling of the older one.
 */
package app.chat.thread

import com.branelor.chat.ui.MessagesThreadViewModel

import java.util.Locale

import kotlinx.coroutines.flow.collectLatest

internal suspend fun translateMessage(
    model: MessagesThreadViewModel,
    action: TranslateMessage,
) {
    model.messagesThreadRepository.getTranslatedMessage(
        action.id,
        Locale.getDefault().language
    ).collectLatest { result -> handleTranslationResult(result, model, action) }
}
