package app.chat.thread

import com.branelor.chat.ui.MessagesThreadFragment
import kotlinx.coroutines.CoroutineScope

/** Started once the thread exists (ThreadActionLambda kind 8): its messages are paged into the screen. */
class ThreadSetupCoroutine(private val fragment: MessagesThreadFragment) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.loadThreadMessages()
    }
}
