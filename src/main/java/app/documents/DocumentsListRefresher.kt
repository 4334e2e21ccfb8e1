/*
 * Marks the list as loading, then fetches one directory's contents and lets
 * DocumentsStateCollector update the list state from each result.
 */
package app.documents

import app.documents.search.DirectoryResult
import app.documents.search.fetchDirectoryContents
import com.branelor.materials.documents.ui.DocumentsListViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class DocumentsListRefresher(
    private val model: DocumentsListViewModel,
    private val documentId: Long,
) {
    suspend fun refresh() {
        model.setViewState(true)
        // The id is passed as its decimal text, so 42 becomes "42".
        val flow: Flow<DirectoryResult> = model.getDirectoryUseCase.fetchDirectoryContents(documentId.toString())
        flow.collect(DocumentsStateCollector(model))
    }
}
