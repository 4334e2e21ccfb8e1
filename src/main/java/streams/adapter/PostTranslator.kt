/*
 * Emits a loading event for a stream item, then either fetches its translation through the
 * repository and passes each result to TranslatedPostSaver, or only flips the item's translated
 * flag and emits success.
 */
package streams.adapter

import text.StringFormatter
import app.core.LoadingResource
import app.core.SuccessResource
import com.branelor.rooms.streams.ui.StreamsViewModel
import de.StreamUi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.flowOn

/**
 * Emits a loading event, then either fetches the translation (handled by TranslatedPostSaver)
 * or only toggles the translated state.
 */
class PostTranslator(private val model: StreamsViewModel, private val translation: StreamUi) {

    suspend operator fun invoke() {
        model.eventChannel.emit(LoadingResource(translation))
        // A fetch happens only for an untranslated item with no content yet; any other item just
        // has its flag flipped, with no new request.
        if (!translation.isTranslated && translation.content.isEmpty()) {
            val translationFlow = flow {
                emitAll(model.streamRepository.translatePost(translation.streamId, StringFormatter.postTypeLabel(translation.postType)))
            }.flowOn(Dispatchers.IO)
            translationFlow.collectLatest(TranslatedPostSaver(model, translation)::invoke)
        } else {
            translation.isTranslated = !translation.isTranslated
            model.eventChannel.emit(SuccessResource(translation))
        }
    }
}
