/*
 * Collects a form's elements on the IO dispatcher and passes each emission to the view model.
 * After that it loads the form creator's brand, but only when the form has a non-empty brand id.
 */
package app.forms2

import com.branelor.media.forms_v2.details.FormV2DetailsViewModel
import com.branelor.media.forms_v2.provider.domain.models.FormV2
import kotlinx.coroutines.Dispatchers
import app.forms3.loadFormElementsFlow
import kotlinx.coroutines.flow.flowOn

suspend fun loadFormDetails(
    viewModel: FormV2DetailsViewModel,
    form: FormV2
) {

    loadFormElementsFlow(viewModel.formsRepository, form.id)
        .flowOn(Dispatchers.IO)
        .collect { elements ->
            viewModel.onFormElementsLoaded(form, elements)
        }

    // Brand loading waits until the elements flow completes, because collect suspends until then.
    if (!form.brandId.isNullOrEmpty()) {
        form.brandId?.let { brandId ->
            viewModel.brandsRepository.getBrandForFormCreator(brandId).collect {
                viewModel.onBrandLoaded(it)
            }
        }
    }
}
