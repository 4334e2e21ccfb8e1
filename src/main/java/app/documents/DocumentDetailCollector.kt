package app.documents

import com.branelor.core_ui.ViewState
import com.branelor.materials.documents.ui.DocumentDetailsViewModel
import com.branelor.materials.documents.ui.models.DocumentDetail
import com.branelor.materials.documents.ui.models.Owner
import com.branelor.sanardo.R
import app.documents.search.DocumentResult
import app.documents.search.DocumentSuccess
import app.documents.search.EmptyOptions
import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber

/**
 * Turns a document result into the details view state and the DocumentDetail shown on screen.
 */
class DocumentDetailCollector(
    private val model: DocumentDetailsViewModel,
    private val documentId: String,
) : FlowCollector<DocumentResult> {
    override suspend fun emit(value: DocumentResult) {
        when (value) {
            is DocumentSuccess -> {
                // Clears the loading state set by DocumentDetailsFetcher before the detail is
                // published.
                model.viewState.emit(ViewState())
                val dd = value.document
                // Copies the owner into the UI model, mapping avatarUrl to imgUrl.
                // The date is formatted once here, so DocumentDetail holds display text rather
                // than the raw value.
                val detail = model.mapper.mapToDocumentDetail(dd)
                model.documentDetail.emit(detail)
            }

            is EmptyOptions -> {
                // An empty result shows the no-documents error message; nothing is emitted to
                // documentDetail, so any previous detail stays.
                model.viewState.emit(ViewState(label = R.string.no_documents_error, isError = true))
                Timber.d("Couldnt get Document :$documentId info")
            }
        }
    }
}
