package app.documents

import com.branelor.core_ui.ViewState
import com.branelor.materials.documents.ui.DocumentDetailsViewModel
import com.branelor.materials.documents.ui.models.DocumentDetail
import com.branelor.materials.documents.ui.models.Owner
import com.branelor.sanardo.R
import app.documents.search.DocumentResult
import app.documents.search.DocumentSuccess
import app.documents.search.EmptyOptions
import bindings.BindingAdapters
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
                val owner =
                    Owner(
                        id = dd.owner.id,
                        name = dd.owner.name,
                        email = dd.owner.email,
                        imgUrl = dd.owner.avatarUrl,
                    )
                // The date is formatted once here, so DocumentDetail holds display text rather
                // than the raw value.
                val formattedDate = BindingAdapters.formatDate(dd.date)
                val detail =
                    DocumentDetail(
                        id = dd.id,
                        title = dd.title,
                        subTitle = dd.subtitle,
                        category = dd.category,
                        url = dd.url,
                        description = dd.description,
                        date = formattedDate,
                        owner = owner,
                        label = dd.label,
                        cardPosition = dd.count,
                        isFavorite = dd.isFavorite,
                    )
                model.documentDetail.emit(detail)
            }

            is EmptyOptions -> {
                // An empty result shows the no-documents error message; nothing is emitted to
                // documentDetail, so any previous detail stays.
                model.viewState.emit(ViewState(messageResId = R.string.no_documents_error, isError = true))
                Timber.d("Couldnt get Document :$documentId info")
            }
        }
    }
}
