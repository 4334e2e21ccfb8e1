/*
 * Sets the selected folder id to the fragment's pending document id.
 */
package app.documents

import com.branelor.materials.documents.ui.DocumentsFragment

suspend fun folderLoadCoroutine(fragment: DocumentsFragment) {
    fragment.listViewModel.setSelectedFolderId(fragment.pendingDocumentId)
}
