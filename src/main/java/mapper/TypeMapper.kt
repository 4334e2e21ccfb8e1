package mapper

import com.branelor.attachments.provider.domain.Attachment
import com.branelor.attachments.provider.repository.models.CreateAttachmentResponse

/** Maps the attachments API's answers to the app's attachments; a missing value becomes empty. */
class TypeMapper {
    fun toAttachment(response: CreateAttachmentResponse): Attachment = Attachment(
        id = response.id.orEmpty(),
        presigned_url = response.presigned_url.orEmpty(),
        public_url = response.public_url.orEmpty(),
        fileName = response.file_name.orEmpty(),
        mime_type = response.mime_type.orEmpty(),
        alt_text = response.alt_text.orEmpty(),
        isFlagged = response.isFlagged,
    )
}
