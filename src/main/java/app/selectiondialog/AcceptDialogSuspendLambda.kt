/*
 * Shows a confirmation bottom sheet over a selection dialog when a resource holds a pair of string
 * ids, and calls the dialog's accept when that sheet is confirmed.
 */
package app.selectiondialog

import android.os.Bundle
import app.core.Resource
import com.branelor.sanardo.R
import com.branelor.selectionbottomdialog.BottomSheetTextDialog
import com.branelor.selectionbottomdialog.SelectionBottomSheetDialog
import com.bumptech.glide.d_2

internal fun showAcceptDialog(dialog: SelectionBottomSheetDialog<*>, resource: Resource<Pair<Int, Int>>) {
    // The pair holds the title and message string resource ids; nothing is shown when data is null
    // or when d_2.C rejects the title id.
    resource.data
        ?.takeIf { d_2.C(it.first) }
        ?.let { pair ->
            val fragmentManager = dialog.childFragmentManager
            val title = dialog.requireContext().getString(pair.first)
            val message = dialog.requireContext().getString(pair.second)
            val acceptButtonText = dialog.requireContext().getString(R.string.save)
            // The cancel text is empty, so the sheet gets a null cancel_button and only the save
            // text is set.
            val cancelButtonText = ""
            val textDialog = BottomSheetTextDialog()
            // Empty button texts are passed on as null.
            textDialog.setArguments(
                Bundle().apply {
                    putString("title", title)
                    putString("message", message)
                    putString("cancel_button", cancelButtonText.takeIf { it.isNotEmpty() })
                    putString("accept_text", acceptButtonText.takeIf { it.isNotEmpty() })
                }
            )
            // Confirming the sheet runs dialog.accept().
            textDialog.listener = { dialog.accept() }
            textDialog.show(fragmentManager, "javaClass")
        }
}
