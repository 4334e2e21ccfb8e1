/*
 * Turns a tapped row of the attachment options bottom sheet into an option code on the dialog and
 * dismisses the dialog, with the row's index picking the code.
 */
package app.chat.attachments

import android.view.View
import com.branelor.chat.ui.attachments.AttachmentOptionsBottomSheetDialog

internal class AttachmentOptionClickListener(dialog:AttachmentOptionsBottomSheetDialog, optionIndex:Int): View.OnClickListener {

    private val dialog = dialog
    private val optionIndex = optionIndex

    override fun onClick(view: View) {
        when (optionIndex) {
            // Only option 0 reports its code before dismissing; every other branch dismisses
            // first.
            0 -> {
                dialog.onAttachmentOptionSelected(7)
                dialog.dismiss()
            }

            1 -> {
                dialog.dismiss()
                dialog.onAttachmentOptionSelected(3)
            }

            2 -> {
                dialog.dismiss()
                // Option 2 chooses its code from the message's flag state: 6 when the flag is
                // resolved, 5 otherwise.
                if (dialog.message.flagDetails.isResolved) dialog.onAttachmentOptionSelected(
                    6
                )
                else dialog.onAttachmentOptionSelected(5)
            }

            3 -> {
                dialog.dismiss()
                dialog.onAttachmentOptionSelected(4)
            }

            4 -> {
                dialog.dismiss()
                dialog.onAttachmentOptionSelected(2)
            }

            else -> {
                // Any index outside 0 to 4, including a negative one, falls through to code 1.
                dialog.dismiss()
                dialog.onAttachmentOptionSelected(1)
            }
        }
    }
}
