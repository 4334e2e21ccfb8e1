package model

/**
 * A folder or file of a documents listing, or one document's details. A media-mode file's size is
 * the server's text; a rooms-mode file's is its byte count written out (see mapping.DocumentMapper).
 */
data class DocumentDetailModel(
    val id: Long = 0L,
    val filename: String = "",
    val isFolder: Boolean = false,
    val folderItemCount: Int = 0,
    val url: String = "",
    val fileExtension: String = "",
    val fileSize: String = "",
    val mimeType: String = "",
    val createdAt: String = "",
    val updatedAt: String = "",
    val ownerName: String = "",
    val groups: List<String> = emptyList(),
)
