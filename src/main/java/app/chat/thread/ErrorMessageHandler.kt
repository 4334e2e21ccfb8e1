/*
 * Reports errors on one of two chat screens, chosen by type: 0 is the thread screen and any other
 * value is its attachments screen. Both the error callback and the listener's handleData end in
 * onError. onError shows a snackbar above the navigation bar using a fixed error string resource,
 * not the passed message.
 */
package app.chat.thread

import app.chat.attachments.ErrorCallback
import app.ui.ErrorListener
import app.ui.showDefaultSnackbarRes
import com.branelor.chat.ui.MessagesThreadFragment
import com.branelor.chat.ui.attachments.MessagesThreadAttachmentsFragment
import com.branelor.core_ui.BaseFragmentVM
import com.branelor.sanardo.R

class ErrorMessageHandler(
    val target: BaseFragmentVM<*>,
    private val type: Int,
) : ErrorCallback, ErrorListener {

    override fun onError(message: String) {
        when (type) {
            0 -> {
                val fragment = target as MessagesThreadFragment
                showDefaultSnackbarRes(
                    root = fragment.binding.root,
                    messageStringResource = R.string.error_message,
                    isAboveNavBar = true
                )
            }
            else -> {
                val fragment = target as MessagesThreadAttachmentsFragment
                // On the attachments screen, the pending entry for pendingFileName is removed from
                // the adapter before the snackbar shows.
                fragment.adapter.removePending(fragment.pendingFileName)
                showDefaultSnackbarRes(
                    root = fragment.binding.root,
                    messageStringResource = R.string.error_message,
                    isAboveNavBar = true
                )
            }
        }
    }

    /** Which screen target is (0 the thread, else its attachments), as the download continuations read it. */
    val kind: Int get() = type

    override fun handleData(data: String) = onError(data)
}
