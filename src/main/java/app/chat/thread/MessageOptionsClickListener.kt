/*
 * Click listener for the message options sheet that maps its mode to a MessageOption and passes it
 * to the dialog's onOptionSelected callback. Modes 0 to 3 choose details, translate or show
 * original, flag, and the already-reported or already-resolved notice; every other mode removes
 * the flag. In each branch the dialog is dismissed before the callback is invoked.
 */
package app.chat.thread

import android.view.View
import com.branelor.chat.ui.MessageOptionsBottomSheetDialog

class MessageOptionsClickListener(
    private val dialog: MessageOptionsBottomSheetDialog,
    private val mode: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (mode) {
            0 -> {
                dialog.dismiss()
                dialog.onOptionSelected.invoke(MessageOption.DETAILS)
            }
            1 -> {
                // Mode 1 reports SHOW_ORIGINAL when the message is translated and TRANSLATE otherwise.
                if (dialog.isTranslated) {
                    dialog.dismiss()
                    dialog.onOptionSelected.invoke(MessageOption.SHOW_ORIGINAL)
                } else {
                    dialog.dismiss()
                    dialog.onOptionSelected.invoke(MessageOption.TRANSLATE)
                }
            }
            2 -> {
                dialog.dismiss()
                dialog.onOptionSelected.invoke(MessageOption.FLAG)
            }
            3 -> {
                dialog.dismiss()
                // Mode 3 reports ALREADY_RESOLVED for a resolved flag and ALREADY_REPORTED for an unresolved one.
                if (dialog.message.flagDetails.isResolved) {
                    dialog.onOptionSelected.invoke(MessageOption.ALREADY_RESOLVED)
                } else {
                    dialog.onOptionSelected.invoke(MessageOption.ALREADY_REPORTED)
                }
            }
            else -> {
                dialog.dismiss()
                dialog.onOptionSelected.invoke(MessageOption.REMOVE_FLAG)
            }
        }
    }
}
