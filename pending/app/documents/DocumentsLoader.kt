package app.documents

import com.branelor.materials.documents.ui.DocumentsListViewModel
import kotlinx.coroutines.flow.collectLatest

suspend fun DocumentsListViewModel.DocumentsLoader(refresh: Boolean, isShowLoading: Boolean) {
    val hasFolderPath = ListUtils.hasItems(folderPath.value)
    // Loading runs when a path exists or a refresh is forced; with neither, nothing happens.
    if (hasFolderPath || refresh) {
        // The path is cleared first so the Home folder is appended afresh.
        folderPath.emit(emptyList())
        setViewState(isShowLoading)

        getDirectoryUseCase.getDirectory()
            .collectLatest { state -> DocumentFolderCollector(state) }
    }
}
