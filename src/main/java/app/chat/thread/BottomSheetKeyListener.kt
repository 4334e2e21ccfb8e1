/*
 * Handles key presses for two bottom sheet dialogs, chosen by type: 0 means the remove-flag sheet
 * and any other value the documents sheet. Releasing Back dismisses the sheet and returns true to
 * consume it. Every other key, and the Back press before release, returns false.
 */
package app.chat.thread

import android.content.DialogInterface
import android.view.KeyEvent
import com.branelor.chat.ui.RemoveMessageFlagBottomSheetDialog
import com.branelor.materials.documents.ui.DocumentsBottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class BottomSheetKeyListener(
    private val fragment: BottomSheetDialogFragment,
    private val type: Int,
) : DialogInterface.OnKeyListener {
    override fun onKey(
        dialog: DialogInterface,
        keyCode: Int,
        event: KeyEvent
    ): Boolean {
        return when (type) {
            0 -> {
                // The cast throws if type does not match the dialog actually passed in.
                val fragment = fragment as RemoveMessageFlagBottomSheetDialog
                val keyBackDown = keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP
                if (keyBackDown) {
                    fragment.dismiss()
                    // Runs after dismiss, so the view model's selectionData records Dismissed as
                    // the outcome of the sheet.
                    fragment.viewModel.selectionData.value = MessageMenuAction.Dismissed
                }
                keyBackDown
            }
            else -> {
                val fragment = fragment as DocumentsBottomSheetDialog
                val keyBackDown = keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP
                if (keyBackDown) {
                    fragment.dismiss()
                }
                keyBackDown
            }
        }
    }
}
