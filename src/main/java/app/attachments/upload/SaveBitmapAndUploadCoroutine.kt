/*
 * Handles one upload resource for an image. On success it decodes the stream, re-encodes it as a
 * JPEG file under externalDir and collects repository.downloadAttachment for the attachment's
 * presigned URL with AttachmentEventCollector. A missing file or an error resource shows an error,
 * and any other state turns the loading view on.
 */
package app.attachments.upload

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import app.core.ErrorResource
import app.core.Resource2
import app.core.SuccessResource
import com.branelor.attachments.AttachmentsDialogViewModel
import com.branelor.attachments.provider.repository.models.CreateAttachmentResponse
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream

suspend fun saveBitmapAndUpload(
    viewModel: AttachmentsDialogViewModel,
    inputStream: InputStream?,
    fileName: String,
    externalDir: String?,
    result: Resource2<*>
) {
    when (result) {
        is SuccessResource<*> -> {
            val attachmentResponse =
                result.data as CreateAttachmentResponse
            val attachment =
                viewModel.mapper.toAttachment(
                    attachmentResponse
                )
            // The file is null when the stream is null, the image cannot be decoded, the path
            // leaves the directory or the file cannot be written.
            val file = inputStream?.let {
                // decodeStream yields null for data that is not a decodable image, which ends with
                // showError; the stream is not closed here.
                val bitmap: Bitmap = BitmapFactory.decodeStream(
                    it
                ) ?: return@let null
                var template: File? = null
                try {
                    val candidate = File(
                        externalDir.orEmpty() + File.separator + fileName

                    )
                    // Only a name that resolves directly inside the directory passes; "../a.jpg"
                    // resolves to the parent folder and gives a null file.
                    if (candidate.canonicalFile.parentFile !=
                        File(externalDir.orEmpty() + File.separator).canonicalFile
                    ) {
                        return@let null
                    }
                    template = candidate
                    // A false result for an existing file is ignored; the FileOutputStream below
                    // then overwrites its contents.
                    template.createNewFile()
                    val bos = ByteArrayOutputStream()
                    // Always JPEG at quality 100 whatever the name's extension, while the MIME
                    // type passed later still comes from fileName.
                    bitmap.compress(
                        Bitmap.CompressFormat.JPEG,
                        100, bos
                    )
                    val bitmapData = bos.toByteArray()
                    FileOutputStream(template).use { fos ->
                        fos.write(bitmapData)
                        fos.flush()
                    }
                    // If creating or writing the file fails, nothing is uploaded.
                    template
                } catch (e: Exception) {
                    // no file is returned when creating or writing failed
                    null
                }
            }
            if (file != null) {
                viewModel.repository.downloadAttachment(
                    attachment.presigned_url, file,
                    viewModel.getMimeType(fileName)
                )
                    .collect(
                        AttachmentEventCollector(
                            viewModel,
                            attachment,
                            1
                        )
                    )
            } else viewModel.showError()
        }
        is ErrorResource<*> -> {
            viewModel.showError()
        }
        else -> {}
    }
    // True exactly when neither branch above matched, the same case as the empty else.
    if (result !is SuccessResource<*> && result !is ErrorResource<*>) {
        viewModel.loadingView.value = true
    }
}
