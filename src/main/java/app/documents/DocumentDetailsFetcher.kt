/*
 * Shows the loading state, then fetches one document by id and hands each result to
 * DocumentDetailCollector, which replaces that state.
 */
package app.documents

import app.documents.search.DocumentResult
import app.documents.search.fetchDocument
import com.branelor.core_ui.ViewState
import com.branelor.materials.documents.ui.DocumentDetailsViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class DocumentDetailsFetcher(
    private val model: DocumentDetailsViewModel,
    private val documentId: String,
) {
    suspend fun fetch() {
        model.viewState.emit(ViewState(isLoading = true))
        val flow: Flow<DocumentResult> = model.getFileInfo.fetchDocument(documentId)
        // Suspends until the flow completes.
        flow.collect(DocumentDetailCollector(model, documentId))
    }
}
