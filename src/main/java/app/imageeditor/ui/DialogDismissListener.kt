package app.imageeditor.ui

import android.content.DialogInterface

/**
 * A dialog button that only closes its dialog (the editor's delete question uses kind 1 for "No");
 * kind is the index the merged listener was built with, and no kind does more than dismiss.
 */
class DialogDismissListener(val kind: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        dialog?.dismiss()
    }
}
