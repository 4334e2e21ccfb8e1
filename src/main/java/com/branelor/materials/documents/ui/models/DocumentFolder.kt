package com.branelor.materials.documents.ui.models

/**
 * A folder row, or the opened folder with the [documents] it lists. [id] and [folderName] are set
 * again when a search result is shown as the current folder; the breadcrumb path finds a folder by
 * equality.
 */
data class DocumentFolder(
    override var id: Long = 0L,
    var folderName: String? = null,
    val itemsCount: Int = 0,
    val documents: List<Document> = emptyList(),
    val rootDirectory: Boolean = false,
    override val childFile: Boolean = false,
    override val parentFolder: Boolean = false,
) : Document() {
    override val name get() = folderName
}
