package app.attachments.upload

import app.core.ErrorResource
import app.core.Resource2
import app.core.SuccessResource
import com.branelor.attachments.AttachmentsDialogViewModel
import com.branelor.attachments.provider.domain.Attachment
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collects the upload of a file's bytes to its presigned URL (kind 0 a document, 1 an image; both
 * are handled alike): success adds the attachment, an error shows the error, anything else loads.
 */
class AttachmentMessageCollector(
    private val viewModel: AttachmentsDialogViewModel,
    private val attachment: Attachment,
    private val kind: Int
) : FlowCollector<Resource2<*>> {
    override suspend fun emit(value: Resource2<*>) {
        when (value) {
            is SuccessResource<*> -> viewModel.onAttachmentUploaded(attachment)
            is ErrorResource<*> -> viewModel.showError()
            else -> viewModel.loadingView.value = true
        }
    }
}
