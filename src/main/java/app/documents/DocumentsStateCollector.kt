/*
 * Turns each directory fetch result into list state. A success adds the mapped folder to the path
 * and selects it, and any other result shows an error.
 */
package app.documents

import app.documents.search.DirectorySuccess
import app.documents.search.DirectoryResult
import com.branelor.materials.documents.ui.DocumentsListViewModel
import com.branelor.sanardo.R
import kotlinx.coroutines.flow.FlowCollector

class DocumentsStateCollector(
    private val model: DocumentsListViewModel,
) : FlowCollector<DirectoryResult> {
    override suspend fun emit(value: DirectoryResult) {
        when (value) {
            is DirectorySuccess -> {
                model.setViewState(false)
                val currentPath = model.folderPath.value
                val newFolder = model.fileMapper.mapToFolder(value.directory, false)
                model.setSelectedFolderId(newFolder.id)
                // appendFolderIfMissing is a member extension of the model, so it is called inside
                // with(model).
                val newPath = with(model) { currentPath.appendFolderIfMissing(newFolder) }
                model.folderPath.emit(newPath)
                model.isRefreshing.emit(false)
                model.selectedFolder.emit(newFolder)
            }

            else -> {
                model.setViewState(false, true, R.string.cant_load_now)
                val isPathEmpty = model.folderPath.value.isEmpty()
                // Refreshing stays on only when the path is empty.
                model.isRefreshing.emit(isPathEmpty)
            }
        }
    }
}
