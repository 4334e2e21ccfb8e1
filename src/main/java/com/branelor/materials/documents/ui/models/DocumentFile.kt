package com.branelor.materials.documents.ui.models

/** A file row: a document, or a link when its extension says so. */
data class DocumentFile(
    override val id: Long = 0L,
    override val name: String = "",
    val url: String = "",
    val fileExtension: String? = null,
    val fileSize: String? = null,
    val mimeType: String? = null,
    override val childFile: Boolean = false,
    override val parentFolder: Boolean = false,
) : Document()
