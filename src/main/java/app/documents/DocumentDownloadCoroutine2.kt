/*
 * Sets the list view state's label to the document download string.
 */
package app.documents

import com.branelor.materials.documents.ui.DocumentsFragment
import com.branelor.sanardo.R

suspend fun documentDownloadCoroutine2(fragment: DocumentsFragment) {
    fragment.listViewModel.setViewState(label = R.string.document_download)
}
