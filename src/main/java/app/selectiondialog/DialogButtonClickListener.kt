package app.selectiondialog

import android.view.View
import com.branelor.selectionbottomdialog.BottomSheetTextDialog

// Mode 0 runs the accept action before closing the dialog; any other mode only closes it.
class DialogButtonClickListener(private val dialog: BottomSheetTextDialog, private val mode: Int) :
    View.OnClickListener {

    override fun onClick(view: View?) {
        when (mode) {
            0 -> {
                // The accept action runs before the dialog closes, so it still sees the dialog in
                // place.
                dialog.onAcceptDialogAction.invoke()
                dialog.dismiss()
            }
            else -> {
                dialog.dismiss()
            }
        }
    }
}
