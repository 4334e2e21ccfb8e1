package app.media.ui2

import app.core.ErrorResource
import app.core.LoadingResource
import app.core.Resource2
import com.branelor.media.pages.provider.repository.remote.PagesResponse
import com.branelor.media.pages.provider.repository.remote.models.Page
import com.branelor.media.pages.ui.PagesViewModel

/**
 * Each state of a pages load (PagesUpdateCallback 0) into the pages view model: loading while it
 * runs, the error flag on failure, the pages on success.
 */
class RefreshPagesAction(
    private val viewModel: PagesViewModel,
    @Suppress("UNUSED_PARAMETER") completion: Any?,
) : suspend (Any?) -> Unit {
    override suspend fun invoke(state: Any?) {
        val resource = state as Resource2<*>
        viewModel.loadingState.value = resource is LoadingResource<*>
        if (resource is LoadingResource<*>) return
        viewModel.errorState.value = resource is ErrorResource<*>
        @Suppress("UNCHECKED_CAST")
        if (resource !is ErrorResource<*>) viewModel.pagesLiveData.value = PagesResponse(resource.getData() as List<Page>?)
    }
}
