/*
 * Opens the attachment's URI through the sheet's content resolver, resolves a file name and
 * launches AttachmentCopyCoroutine on the main dispatcher with the stream, the attachment and that
 * name.
 */
package app.attachments.upload

import app.imageeditor.ui.ImageEdit
import com.branelor.attachments.AttachmentsBottomSheetDialog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class AttachmentFileCopier(
    private val scope: CoroutineScope,
    private val attachment: ImageEdit,
    private val dialog: AttachmentsBottomSheetDialog
) {

    fun copy() {
        with(dialog) {
            val uri = attachment.uri
            val inputStream =
                requireContext().contentResolver.openInputStream(uri)
            // file: URIs take the last path segment, or an empty name when there is none; other
            // schemes go through the sheet's getFileName.
            val filename =
                if (uri.scheme == "file") {
                    uri.lastPathSegment ?: ""
                } else {
                    this@with.getFileName(uri)
                }
            scope.launch(
                Dispatchers.Main,
                block = AttachmentCopyCoroutine(this, inputStream, attachment, filename, null) as suspend CoroutineScope.() -> Unit
            )
            Unit
        }
    }
}
