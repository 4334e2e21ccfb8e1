/*
 * Cuts the folder path back to the selected folder, then publishes the shorter path and the
 * selection.
 */
package app.documents

import com.branelor.materials.documents.ui.DocumentsListViewModel
import com.branelor.materials.documents.ui.models.DocumentFolder

class DocumentFolderSelector(
    private val model: DocumentsListViewModel,
    private val selected: DocumentFolder,
) {
    suspend fun select() {
        val current = model.folderPath.value
        val index = current.indexOf(selected)
        // A folder that is not in the path gives index -1, so getOrNull returns null and nothing
        // is emitted. Selecting B in [A, B, C] leaves [A, B].
        val clicked = current.getOrNull(index) ?: return
        val newPath = current.filterIndexed { i, _ -> i <= index }
        model.folderPath.emit(newPath)
        model.selectedFolder.emit(clicked)
        model.setSelectedFolderId(newPath.lastOrNull()?.id.takeUnless { com.bumptech.glide.d_2.G(newPath) } ?: -1)
    }
}
