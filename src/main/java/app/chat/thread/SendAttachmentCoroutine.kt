/*
 * Requests a new attachment under the chat_threads resource for the thread, using the MIME type
 * the view model resolves from the thread id. The resulting flow is collected by an
 * AttachmentUploader that holds the file stream, size, name and thread id. The stream is handed on
 * and is not closed here.
 */
package app.chat.thread

import com.branelor.attachments.provider.repository.models.CreateAttachmentRequestDTO
import com.branelor.chat.ui.MessagesThreadViewModel
import java.io.InputStream

suspend fun sendAttachmentCoroutine(
    viewModel: MessagesThreadViewModel,
    threadId: String,
    fileSize: Long,
    fileStream: InputStream,
    fileName: String
) {
    viewModel.attachmentsRepository.createAttachment(
        "chat_threads",
        CreateAttachmentRequestDTO(
            threadId,
            viewModel.resolveMimeType(threadId),
        ),
    ).collect(
        AttachmentUploader(
            viewModel = viewModel,
            fileSize = fileSize,
            fileStream = fileStream,
            fileName = fileName,
            threadId = threadId,
        )
    )
}
