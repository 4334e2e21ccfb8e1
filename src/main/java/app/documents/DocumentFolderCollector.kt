/*
 * Handles one directory load result. On success it maps the directory into a folder, names an
 * empty-named root "Home", resets the selection to -1, extends the breadcrumb path and emits the
 * folder as current. Any other result shows the no-documents error.
 */
package app.documents

import app.documents.search.DirectorySuccess
import app.documents.search.DirectoryResult
import com.branelor.materials.documents.ui.DocumentsListViewModel
import com.branelor.sanardo.R

suspend fun DocumentsListViewModel.DocumentFolderCollector(value: DirectoryResult) {
    when (value) {
        is DirectorySuccess -> {
            fileMapper.mapToFolder(value.directory, true).apply {
                if (folderName?.isEmpty() == true) {
                    folderName = "Home"
                }
            }.apply {
                setSelectedFolderId(-1)
                val directory = this
                // Read before folderPath is re-emitted, because the refresh check must see the
                // path as it was before this load.
                val pathWasEmpty = folderPath.value.isEmpty()
                folderPath.emit(folderPath.value.appendFolderIfMissing(directory))
                // The refresh indicator stays on only when the root has no documents and the path
                // was empty before this load.
                isRefreshing.emit(documents.isEmpty() && pathWasEmpty)
                currentFolder.emit(directory)
            }
            setViewState(false)
        }

        else -> {
            isRefreshing.emit(folderPath.value.isEmpty())
            setViewState(false, true, R.string.no_documents_error)
        }
    }
}
