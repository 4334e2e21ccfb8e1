/*
 * Reloads the root listing only when a path exists or a refresh is forced. It clears the path,
 * sets the loading state and passes each fetched result to DocumentFolderCollector.
 */
package app.documents

import com.branelor.materials.documents.ui.DocumentsListViewModel
import app.documents.search.fetchDirectoryContents
import kotlinx.coroutines.flow.collectLatest

suspend fun DocumentsListViewModel.DocumentsLoader(refresh: Boolean, isShowLoading: Boolean) {
    val hasFolderPath = folderPath.value.isNotEmpty()
    if (hasFolderPath || refresh) {
        folderPath.emit(emptyList())
        setViewState(isShowLoading)

        // collectLatest cancels handling of an older result when a newer one arrives.
        getDirectoryUseCase.fetchDirectoryContents(null)
            .collectLatest { state -> DocumentFolderCollector(state) }
    }
}
