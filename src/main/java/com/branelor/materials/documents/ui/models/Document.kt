package com.branelor.materials.documents.ui.models

/**
 * A row of the documents list: a folder or a file. A child row is one listed inside an opened
 * folder; parentFolder tells a child that its parent is a folder (the row then shows a divider).
 */
sealed class Document {
    abstract val childFile: Boolean
    abstract val parentFolder: Boolean
    abstract val id: Long
    abstract val name: String?
}
