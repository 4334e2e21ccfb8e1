/*
 * Applies one translation result to a stream item and reports it on the view model's event
 * channel; results that are neither success nor error are ignored.
 */
package streams.adapter

import app.core.ErrorResource
import app.core.Resource2
import app.core.SuccessResource
import com.branelor.rooms.streams.provider.domain.TranslatedPost
import com.branelor.rooms.streams.ui.StreamsViewModel
import de.StreamUi

/**
 * Writes a translation result into the stream item and emits a success or error event.
 */
class TranslatedPostSaver(private val model: StreamsViewModel, private val translation: StreamUi) {

    suspend operator fun invoke(result: Resource2<*>) {
        if (result is SuccessResource) {
            // A null post leaves content and title empty, yet the item still toggles and success
            // is emitted.
            val translatedPost = result.data as TranslatedPost?
            val content = translatedPost?.content ?: ""
            val title = translatedPost?.title ?: ""
            translation.content = content
            translation.title = title
            // Toggled, not set: PostTranslator fetches only while the flag is false, so it becomes
            // true.
            translation.isTranslated = !translation.isTranslated
            model.eventChannel.emit(SuccessResource(translation))
        }
        if (result is ErrorResource) {
            model.eventChannel.emit(ErrorResource(translation, result.message, result.errorCode))
        }
    }
}
