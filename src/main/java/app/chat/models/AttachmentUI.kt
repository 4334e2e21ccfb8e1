package app.chat.models

import android.os.Parcelable
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

/**
 * An attachment shown in the UI.
 *
 * @property url The url of this attachment
 * @property fileName The name of file of this attachment
 * @property fileSize The size of this attachment
 * @property id The id of attachment
 * @property fileType file type of this attachment
 * @property iconCategory icon category of this attachment
 */
@Parcelize
data class AttachmentUI(
    val id: String = "",
    val fileName: String = "",
    val url: String = "",
    val mimeType: String = "",
    val fileSize: String = "",
    val createdAt: String = "",
    val isFlagged: Boolean = false
) : Parcelable {

    /**
     * Derived from mimeType, so it is not parcelled and is recomputed on unparcel. An empty
     * mimeType skips the converter and yields UNDEFINED; others are lowercased first.
     */
    @IgnoredOnParcel
    val fileType: DocumentType = mimeType.takeIf { it.isNotEmpty() }
        ?.let { DocumentType.converter.fromFileType(it.lowercase()) } ?: DocumentType.UNDEFINED

    /**
     * Any type not listed here, including UNDEFINED, falls back to category 2.
     */
    @IgnoredOnParcel
    val iconCategory = when (fileType) {
        DocumentType.AUDIO -> 3
        DocumentType.LINK -> 1
        DocumentType.IMAGE -> 4
        else -> 2
    }

    companion object {
        /*
        * Creates a copy of the attachment with a different file name.
        */
        fun withFileName(attachment: AttachmentUI, fileName: String): AttachmentUI {
            // Builds a new instance from the source's fields, so fileType and iconCategory are
            // recomputed from its mimeType.
            return attachment.run {
                AttachmentUI(
                    id = id,
                    fileName = fileName,
                    url = url,
                    mimeType = mimeType,
                    fileSize = fileSize,
                    createdAt = createdAt,
                    isFlagged = isFlagged
                )
            }
        }
    }
}
