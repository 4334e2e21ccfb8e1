/*
 * Uploads a document through the sheet's view model with the open stream and pictures path; the
 * Document2 carries the caller's title, while the name argument is still resolved from the URI by
 * getFileName.
 */
package app.attachments.upload

import android.net.Uri
import app.ui.AppUtils
import com.branelor.attachments.AttachmentsBottomSheetDialog
import java.io.InputStream

class LinkAttachmentUploader(
    private val dialog: AttachmentsBottomSheetDialog,
    private val stream: InputStream,
    private val title: String,
    private val uri: Uri,
) {
    fun upload() = with(dialog) {
        val attachmentsViewModel = viewModel
        val stream = stream
        val picturesPath = AppUtils.getPicturesPath(this)
        val attachmentsStrategy = Document2(
            uri,
            title
        )
        attachmentsViewModel.uploadAttachment(
            stream,
            picturesPath,
            attachmentsStrategy,
            getFileName(uri)
        )
    }
}
