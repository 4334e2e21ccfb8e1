package app.chat.models

/** DocumentType.converter: the kind of a file by its extension or MIME type. */
class DocumentTypeConverter {
    /** The first kind listing the string (as given), else UNDEFINED. */
    fun fromFileType(fileType: String): DocumentType =
        DocumentType.values().firstOrNull { it.extensions.contains(fileType) } ?: DocumentType.UNDEFINED
}
