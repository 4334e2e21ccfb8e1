/*
 * Posts a create-attachment request with the file name and its MIME type to the view model's link
 * URL, or to an empty string when that is unset. Every emitted resource goes to
 * AttachmentUploadCollector, which writes the stream to disk and starts the download.
 */
package app.attachments.upload

import com.branelor.attachments.AttachmentsDialogViewModel
import com.branelor.attachments.provider.repository.models.CreateAttachmentRequestDTO
import java.io.InputStream

suspend fun createAttachmentCoroutine(
    viewModel: AttachmentsDialogViewModel,
    inputStream: InputStream?,
    fileName: String,
    externalFilesDirectory: String
) {
    viewModel.repository.uploadAttachment(
        viewModel.linkUrl.value.orEmpty(),
        CreateAttachmentRequestDTO(
            fileName,
            viewModel.getMimeType(fileName)
        )
    )
        .collect(
            AttachmentUploadCollector(
                viewModel,
                inputStream,
                externalFilesDirectory,
                fileName
            )
        )
}
