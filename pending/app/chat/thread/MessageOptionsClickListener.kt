package app.chat.thread

import android.view.View
import com.branelor.chat.ui.MessageOptionsBottomSheetDialog

class MessageOptionsClickListener(
    private val dialog: MessageOptionsBottomSheetDialog,
    private val mode: Int
) : View.OnClickListener {
    /**
     * Every branch calls l0 on the dialog; modes 0, 2 and default call it before the callback and
     * 1 and 3 on both paths too.
     */
    override fun onClick(v: View?) {
        when (mode) {
            0 -> {
                dialog.l0()
                dialog.onOptionSelected.invoke(MessageOption.DOCUMENT)
            }
            1 -> {
                // Mode 1 reports CONTACT when the message is translated and OTHER otherwise.
                if (dialog.isTranslated) {
                    dialog.l0()
                    dialog.onOptionSelected.invoke(MessageOption.CONTACT)
                } else {
                    dialog.l0()
                    dialog.onOptionSelected.invoke(MessageOption.OTHER)
                }
            }
            2 -> {
                dialog.l0()
                dialog.onOptionSelected.invoke(MessageOption.TEXT)
            }
            3 -> {
                dialog.l0()
                // Mode 3 reports AUDIO for a resolved flag and IMAGE for an unresolved one.
                if (dialog.message.flagDetails.isResolved) {
                    dialog.onOptionSelected.invoke(MessageOption.AUDIO)
                } else {
                    dialog.onOptionSelected.invoke(MessageOption.IMAGE)
                }
            }
            else -> {
                dialog.l0()
                dialog.onOptionSelected.invoke(MessageOption.VIDEO)
            }
        }
    }
}
