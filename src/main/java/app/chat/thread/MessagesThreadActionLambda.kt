/*
 * Callback bound to a fragment and holder: mode 0 resends the opened message through the view
 * model and any other mode deletes it; the holder must be a MessageOpened.
 */
package app.chat.thread

import com.branelor.chat.ui.MessagesThreadFragment

class MessagesThreadActionLambda(
    private val fragment: MessagesThreadFragment,
    private val holder: MessageHolder,
    private val mode: Int
) : () -> Unit {
    override fun invoke() {
        when (mode) {
            0 -> fragment.viewModel.sendMessage((holder as MessageOpened).message)
            else -> fragment.viewModel.deleteMessage((holder as MessageOpened).message)
        }
    }
}
