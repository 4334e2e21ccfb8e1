/*
 * Posts the same create-attachment request as createAttachmentCoroutine, with the link URL
 * defaulting to an empty string, but collects the resulting flow with t_2(6, viewModel) instead of
 * AttachmentUploadCollector.
 */
package app.attachments.upload

import androidx.databinding.t_2
import com.branelor.attachments.AttachmentsDialogViewModel
import com.branelor.attachments.provider.repository.models.CreateAttachmentRequestDTO

suspend fun requestAttachment(
    viewModel: AttachmentsDialogViewModel,
    fileName: String
) {
    viewModel.repository.uploadAttachment(
        viewModel.linkUrl.value.orEmpty(),
        CreateAttachmentRequestDTO(
            fileName,
            viewModel.getMimeType(fileName)
        )
    )
        .collect(
            t_2(6, viewModel)
        )
}
