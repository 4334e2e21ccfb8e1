/*
 * Handles taps in the documents bottom sheet, with one listener per action; actionType is fixed
 * when the listener is built. The download, request-details and details actions close the sheet,
 * then send an event wrapping the sheet's documentOptions to its documentClickListener. Sharing
 * and link copying act directly on the document URL and leave the sheet open.
 */
package app.documents

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.View
import android.widget.Toast
import app.documents3.DetailsEvent
import app.documents3.DownloadEvent
import app.documents3.RequestDetailsEvent
import app.ui.AppUtils
import com.branelor.materials.documents.ui.DocumentsBottomSheetDialog
import com.branelor.sanardo.R

class DocumentsSheetClickListener(
    private val dialog: DocumentsBottomSheetDialog,
    private val actionType: Int
) : View.OnClickListener {

    // actionType selects which bottom sheet action this listener performs
    override fun onClick(view: View) {
        when (actionType) {
            0 -> {
                DocumentsBottomSheetDialog.DEFAULT_INDEX
                // The sheet is dismissed before the event is sent; if the sheet has no dialog, the
                // event is still sent.
                dialog.dialog?.dismiss()
                dialog.documentClickListener.invoke(DownloadEvent(dialog.documentOptions))
            }
            1 -> {
                DocumentsBottomSheetDialog.DEFAULT_INDEX
                dialog.dialog?.dismiss()
                dialog.documentClickListener.invoke(RequestDetailsEvent(dialog.documentOptions))
            }
            2 -> {
                DocumentsBottomSheetDialog.DEFAULT_INDEX
                // Sharing does not dismiss the sheet, so the user returns to it after the share
                // chooser.
                AppUtils.shareText(dialog.requireContext(), dialog.documentOptions.url)
            }
            3 -> {
                DocumentsBottomSheetDialog.DEFAULT_INDEX
                dialog.dialog?.dismiss()
                dialog.documentClickListener.invoke(DetailsEvent(dialog.documentOptions))
            }
            else -> {
                DocumentsBottomSheetDialog.DEFAULT_INDEX
                val clipboardManager = dialog.requireActivity().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                val clipData = ClipData.newPlainText(dialog.requireContext().getString(R.string.copy_link), dialog.documentOptions.url)
                clipboardManager.setPrimaryClip(clipData)
                Toast.makeText(dialog.requireContext(), R.string.copy_link, Toast.LENGTH_SHORT).show()
            }
        }
    }
}
