/*
 * Searches inside the current folder and passes each result to DocumentStateHandler, dropping
 * unfinished handling when a newer result arrives.
 */
package app.documents

import com.branelor.materials.documents.ui.DocumentsListViewModel
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.flow
import app.documents.search.DirectoryResult
import app.documents.search.DirectorySearchContinuation

suspend fun DocumentsListViewModel.SearchDocumentsCoroutine(query: String) {
    // With no current folder, the id text becomes the string "null".
    flow<DirectoryResult> { DirectorySearchContinuation(searchDirectoryUseCase, currentFolderState.value?.id.toString(), query).collect(this) }
        .collectLatest { state -> DocumentStateHandler(state) }
}
