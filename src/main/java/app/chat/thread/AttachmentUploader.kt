/*
 * Turns the result of creating an attachment into an upload. A success result is read as a
 * CreateAttachmentResponse and turned into an Attachment. The input stream is written to a file at
 * destination/name, and that file is then sent to the response's presigned URL. Upload states go
 * to a StateCollector along with the attachment. The file must be fully written before the upload
 * starts, because the upload reads it from disk, and error and other results start no work.
 */
package app.chat.thread

import app.collect.state.StateCollector
import app.core.ErrorResource
import app.core.Resource2
import app.core.SuccessResource
import com.branelor.attachments.provider.domain.Attachment
import com.branelor.attachments.provider.repository.models.CreateAttachmentResponse
import com.branelor.chat.ui.MessagesThreadViewModel
import com.bumptech.glide.d_2
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import kotlinx.coroutines.flow.FlowCollector

class AttachmentUploader(
    private val viewModel: MessagesThreadViewModel,
    fileSize: Long,
    private val inputStream: InputStream?,
    private val arrayDestination: String,
    private val generatedName: String,
) : FlowCollector<Resource2<*>> {

    /**
     * Each value the upstream flow emits runs one pass of uploadAttachment, so a flow that emits
     * several success results uploads several times.
     */
    override suspend fun emit(value: Resource2<*>) {
        uploadAttachment(value)
    }

    /**
     * On success, writes the picked file to local storage and uploads it to the
     * presigned URL returned with the created attachment.
     */
    suspend fun uploadAttachment(resource2: Resource2<*>) {
        when (resource2) {
            is SuccessResource<*> -> {
                // A null response still yields an Attachment, with every string field empty.
                val createAttachmentResponse = resource2.data as CreateAttachmentResponse?
                val attachment = Attachment(
                    createAttachmentResponse?.id ?: "",
                    createAttachmentResponse?.presigned_url ?: "",
                    createAttachmentResponse?.public_url ?: "",
                    createAttachmentResponse?.file_name ?: "",
                    createAttachmentResponse?.mime_type ?: "",
                    isFlagged = d_2.R(createAttachmentResponse?.isFlagged),
                )
                inputStream?.use { input ->
                    val concatThreeStrings = arrayDestination + "/" + generatedName
                    // Both use blocks close their streams even when copyTo throws, and the
                    // exception then leaves this method before any upload begins.
                    FileOutputStream(File(concatThreeStrings)).use { fileOutputStream ->
                        input.copyTo(fileOutputStream)
                    }
                }
                val file = File(arrayDestination + "/" + generatedName)
                val presignedUrl = attachment.presigned_url
                // The MIME type comes from the generated file name, not from the mime_type field
                // of the response.
                val mimeType = viewModel.resolveMimeType(generatedName)
                viewModel.attachmentsRepository.uploadFile(presignedUrl, file, mimeType)
                    .collect(StateCollector(8, viewModel, attachment))
            }
            is ErrorResource<*> -> {
                resource2.data as CreateAttachmentResponse?
            }
            else -> {
                resource2.data as CreateAttachmentResponse?
            }
        }
    }

    companion object {
        /**
         * The uploader as sendAttachmentCoroutine names its arguments: the stream is copied into
         * the folder [fileName] under the name [threadId] (the attachment's file name), then uploaded.
         */
        operator fun invoke(viewModel: MessagesThreadViewModel, fileSize: Long, fileStream: InputStream?, fileName: String, threadId: String) =
            AttachmentUploader(viewModel, fileSize, inputStream = fileStream, arrayDestination = fileName, generatedName = threadId)
    }
}
