/*
 * Resends the message with a Translation holding the translated content, or an empty string when
 * state has no data, tagged with the default locale's language code.
 */
package app.chat.sync

import com.branelor.chat.provider.domain.models.Message
import app.translation.TranslatedMessage
import app.translation.Translation
import app.core.Resource2
import java.util.Locale

internal suspend fun ChatThreadRepository.updateMessageLanguage(message: Message, state: Resource2<TranslatedMessage>) {
	state.data.apply {
		val text = this?.content ?: ""
		val languageCode = Locale.getDefault().language
		sendMessage(message.copy(translation = Translation(text, languageCode)))
	}
}
