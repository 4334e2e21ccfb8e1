/*
 * Uploads a picked file through the sheet's view model, passing the open stream, the sheet's
 * pictures path, a VideoAttachment built from the URI and its resolved name, and that same name
 * again.
 */
package app.attachments.upload

import android.net.Uri
import app.ui.AppUtils
import com.branelor.attachments.AttachmentsBottomSheetDialog
import java.io.InputStream

class FileAttachmentUploader(
    private val dialog: AttachmentsBottomSheetDialog,
    private val stream: InputStream,
    private val uri: Uri,
) {

    fun upload() = with(dialog) {
        val attachmentsViewModel = viewModel
        val stream = stream
        val picturesPath = AppUtils.getPicturesPath(this)
        val attachmentsStrategy = VideoAttachment(
            uri,
            getFileName(uri)
        )
        attachmentsViewModel.uploadAttachment(
            stream,
            picturesPath,
            attachmentsStrategy,
            getFileName(uri)
        )
    }
}
