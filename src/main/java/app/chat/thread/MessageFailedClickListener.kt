/*
 * Click listener for the failed-message sheet: mode 0 fires the resend callback and any other mode
 * fires the delete callback, and the dialog is dismissed after either.
 */
package app.chat.thread

import android.view.View
import com.branelor.chat.ui.MessageFailedBottomSheetDialog

class MessageFailedClickListener(
    private val dialog: MessageFailedBottomSheetDialog,
    private val mode: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (mode) {
            0 -> {
                dialog.onResendMessageSelected.invoke()
                dialog.dismiss()
            }
            else -> {
                dialog.onDeleteMessageSelected.invoke()
                dialog.dismiss()
            }
        }
    }
}
