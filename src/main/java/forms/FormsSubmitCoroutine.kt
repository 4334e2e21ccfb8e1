package forms

import app.core.Resource
import com.branelor.media.forms.ui.FormsViewModel
import kotlin.coroutines.Continuation

/**
 * Takes each result of a forms v1 submission: its state goes to submitEvent and, on success, its
 * answer to formSubmission (as FormsViewModel describes).
 */
class FormsSubmitCoroutine(
    private val model: FormsViewModel,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<Unit>?,
) : suspend (Resource<*>) -> Unit {
    override suspend fun invoke(result: Resource<*>) {
        model.submitEvent.value = result
        FormsActionLambda(model, 1)(result)
    }
}
