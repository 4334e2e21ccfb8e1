package app.forms2

import app.core.ErrorResource
import app.core.Event
import app.core.SuccessResource
import com.branelor.media.forms_v2.details.FormV2DetailsViewModel
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collects a forms v2 form's states for its details screen; kind 1 is the answers' submit: while it
 * runs the form is submitting, then [FormV2DetailsViewModel.formResult] tells whether it was sent.
 */
class DetailsFlowCollector(
    private val viewModel: FormV2DetailsViewModel,
    private val kind: Int
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (value) {
            is SuccessResource<*> -> {
                viewModel.isSubmitting.postValue(false)
                viewModel.formResult.postValue(Event(true))
            }
            is ErrorResource<*> -> {
                viewModel.isSubmitting.postValue(false)
                viewModel.formResult.postValue(Event(false))
            }
            else -> viewModel.isSubmitting.postValue(true)
        }
    }
}
