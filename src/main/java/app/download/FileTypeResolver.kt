package app.download

import filetypes.DocumentFileType

/**
 * Tells a document's kind from its extension or its MIME type. The class also stands for R8-merged
 * code: `app.layouts.ExecutorHolder` builds one with two numbers (26, 0), which nothing in the tree reads.
 */
class FileTypeResolver @JvmOverloads constructor(kind: Int = 0, arity: Int = 0) {
    companion object {
        /** The kind one of whose formats has [type] as extension or MIME type; UNDEFINED for any other. */
        @JvmStatic
        fun resolve(type: String?): DocumentFileType =
            DocumentFileType.values().firstOrNull { it.hasExtension(type) || it.matches(type) } ?: DocumentFileType.UNDEFINED
    }
}
