package app.chat.thread

import androidx.fragment.app.FragmentManager
import com.branelor.materials.documents.ui.DocumentsBottomSheetDialog
import com.branelor.materials.documents.ui.models.DocumentOptions

/**
 * Shows a document's options sheet (MessageMenuItemClickListener's preview and list menus), set up
 * as DocumentsEventHandler sets it up: the options, the click listener, preview mode and download.
 */
fun DocumentsBottomSheetDialog.Companion.show(
    fragmentManager: FragmentManager,
    documentOptions: DocumentOptions,
    documentClickListener: (Any?) -> Unit,
    isPreviewMode: Boolean,
    canDownload: Boolean,
) = DocumentsBottomSheetDialog().also {
    it.documentOptions = documentOptions
    it.documentClickListener = documentClickListener
    it.isPreviewMode = isPreviewMode
    it.canDownload = canDownload
    it.show(fragmentManager, DocumentsBottomSheetDialog::class.simpleName)
}
