/*
 * Reacts to each resource emitted by an attachment-creation flow. On success it maps the response
 * to an attachment, copies the given stream into fileName under externalFilesDirectory, then
 * collects repository.downloadAttachment for the attachment's presigned URL with
 * AttachmentEventCollector. An error closes the stream and shows an error, and any other state
 * turns the loading view on.
 */
package app.attachments.upload

import app.core.ErrorResource
import app.core.Resource2
import app.core.SuccessResource
import com.branelor.attachments.AttachmentsDialogViewModel
import com.branelor.attachments.provider.repository.models.CreateAttachmentResponse
import kotlinx.coroutines.flow.FlowCollector
import java.io.File
import java.io.InputStream

class AttachmentUploadCollector(
    private val viewModel: AttachmentsDialogViewModel,
    private val inputStream: InputStream?,
    private val externalFilesDirectory: String,
    private val fileName: String
) : FlowCollector<Resource2<*>> {
    override suspend fun emit(value: Resource2<*>) {
        when (value) {
            is SuccessResource<*> -> {
                // The cast throws ClassCastException if a success carries anything other than a
                // CreateAttachmentResponse.
                val attachmentResponse =
                    value.data as CreateAttachmentResponse
                val attachment =
                    viewModel.mapper.toAttachment(
                        attachmentResponse
                    )

                val file = File("$externalFilesDirectory/$fileName")
                // Writes only when the file sits directly in the directory: a name like "../x" or
                // "sub/x" gives another canonical parent, so the stream is closed and nothing is
                // written or downloaded.
                if (!isInDirectory(file, externalFilesDirectory)) {
                    inputStream?.close()
                    viewModel.showError()
                    return
                }
                // use closes the stream after copying; with a null stream no file is written, yet
                // the download below still runs.
                inputStream?.use { input ->
                    file
                        .outputStream().use { output ->
                            input.copyTo(output)
                        }
                }
                viewModel.repository.downloadAttachment(
                    attachment.presigned_url,
                    file,
                    viewModel.getMimeType(fileName)
                )
                    .collect(
                        AttachmentEventCollector(
                            viewModel,
                            attachment,
                            0
                        )
                    )
            }
            is ErrorResource<*> -> {
                inputStream?.close()
                viewModel.showError()
            }
            else -> {
                viewModel.loadingView.value = true
            }
        }
    }

    private fun isInDirectory(file: File, directory: String): Boolean =
        file.canonicalFile.parentFile == File("$directory/").canonicalFile
}
