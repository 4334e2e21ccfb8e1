/*
 * When invoked, emits one snapshot of emptiness, item count and refresh state, wrapped in
 * ViewState and Resource, to the preview view model's viewState.
 */
package app.documents

import app.core.Resource
import com.branelor.core_ui.ViewState
import com.branelor.materials.documents.ui.DocumentPreviewViewModel

class ViewStateUpdater(
    private val viewModel: DocumentPreviewViewModel,
    private val isEmpty: Boolean,
    private val count: Int,
    private val isRefreshing: Boolean
) {

    suspend operator fun invoke() {
        viewModel.viewState.emit(Resource(ViewState(isEmpty, count, isRefreshing)))
    }

}
