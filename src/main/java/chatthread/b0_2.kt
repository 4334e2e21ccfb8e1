package chatthread

import app.chat.thread.MessageOpened
import com.branelor.chat.ui.MessagesThreadFragment

/**
 * The failed-message sheet's two callbacks (R8 merged them into one class): [kind] 0 deletes the
 * failed message, 1 sends it again.
 */
class b0_2(val fragment: MessagesThreadFragment, val action: MessageOpened, val kind: Int) : () -> Unit {
    override fun invoke() {
        if (kind == 0) fragment.viewModel.deleteMessage(action.message)
        else fragment.viewModel.sendMessage(action.message)
    }
}
