package app.documents

import com.branelor.materials.documents.ui.DocumentsListViewModel
import kotlinx.coroutines.flow.collectLatest

suspend fun DocumentsListViewModel.SearchDocumentsCoroutine(query: String) {
    // With no current folder the id is passed as the text "null".
    searchDirectoryUseCase.getSearchDirectory(currentFolderState.value?.id.toString(), query)
        .collectLatest { state -> DocumentStateHandler(state) }
}
