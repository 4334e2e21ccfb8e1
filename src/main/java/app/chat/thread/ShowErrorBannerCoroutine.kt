package app.chat.thread

import com.branelor.chat.ui.MessagesThreadViewModel
import com.branelor.sanardo.R
import app.core.Resource
import kotlinx.coroutines.CoroutineScope

/**
 * Emits the error banner text to the view model's banner flow.
 */
internal class ShowErrorBannerCoroutine(private val self: MessagesThreadViewModel) : suspend (CoroutineScope) -> Unit {

    /**
     * emit may suspend until the banner flow accepts the value, holding this coroutine until then.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        self.pendingState.emit(Resource(R.string.error_banner_content))
    }
}
