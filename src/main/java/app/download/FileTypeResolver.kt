package app.download

import filetypes.DocumentFileType

/** Tells a document's kind from its extension or its MIME type. */
class FileTypeResolver {
    companion object {
        /** The kind one of whose formats has [type] as extension or MIME type; UNDEFINED for any other. */
        @JvmStatic
        fun resolve(type: String?): DocumentFileType =
            DocumentFileType.values().firstOrNull { it.hasExtension(type) || it.matches(type) } ?: DocumentFileType.UNDEFINED
    }
}
