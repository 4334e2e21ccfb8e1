/*
 * Starts the document details load in the view model's scope on its dispatcher, using the id from
 * the screen's navigation arguments.
 */
package app.documents

import androidx.lifecycle.viewModelScope
import com.branelor.materials.documents.ui.DocumentDetailsFragment
import kotlinx.coroutines.launch

class DocumentDetailsLoader(
    private val fragment: DocumentDetailsFragment,
) {
    fun load() {
        val vm = fragment.getViewModel()
        val id = fragment.navArgs.documentId
        vm.viewModelScope.launch(vm.dispatcher) {
            DocumentDetailsFetcher(vm, id).fetch()
        }
    }
}
