/*
 * Applies each search result to the list view model. A failure shows the no-documents error. A
 * success sets the empty state, maps the directory while keeping the current folder's id and name,
 * and sets the selection to -2. It then emits the folder and the updated path. The selected id
 * being -1 decides the mapping and the refresh rule.
 */
package app.documents

import app.documents.search.DirectoryResult
import app.documents.search.DirectorySuccess
import com.branelor.materials.documents.ui.DocumentsListViewModel
import com.branelor.sanardo.R

suspend fun DocumentsListViewModel.DocumentStateHandler(action: DirectoryResult) {
    if (action !is DirectorySuccess) {
        isRefreshing.emit(folderPath.value.isEmpty())
        setViewState(false, true, R.string.no_documents_error)
        return
    }

    // A search with no match shows the no-documents text and icon, as a failed one does.
    setViewState(false, action.directory.directories.isEmpty() && action.directory.assets.isEmpty(), R.string.no_documents_error)

    // mapToFolder flag: true for Home, else false
    if (selectedFolderId.value == -1L) {
        fileMapper.mapToFolder(action.directory, true).apply {
            // The id and name come from the current folder, not the result, so the emitted folder
            // keeps the identity of the folder searched in. With no current folder, the id falls
            // back to 0.
            id = currentFolderState.value?.id ?: 0L
            folderName = currentFolderState.value?.folderName
        }.apply {
            setSelectedFolderId(-2)
            isRefreshing.emit(documents.isEmpty() && folderPath.value.isEmpty())
            currentFolder.emit(this)
            folderPath.emit(folderPath.value.appendFolderIfMissing(this))
        }
    } else {
        // The path is captured before the emits below and then extended with this folder.
        val path = folderPath.value
        fileMapper.mapToFolder(action.directory, false).apply {
            id = currentFolderState.value?.id ?: 0L
            folderName = currentFolderState.value?.folderName
        }.apply {
            setSelectedFolderId(-2)
            isRefreshing.emit(false)
            currentFolder.emit(this)
            folderPath.emit(path.appendFolderIfMissing(this))
        }
    }
}
