/*
 * Works as a one-argument function whose index picks the job: index 0 turns a string into LiveData
 * from a RepositoryFlow over the forms repository, and any other index copies a successful
 * Resource's data into formSubmission.
 */
package forms

import com.branelor.media.forms.ui.FormsViewModel
import androidx.lifecycle.asLiveData
import flows.RepositoryFlow
import kotlin.jvm.internal.Lambda
import app.core.Resource
import app.core.SuccessResource

class FormsActionLambda(
    val model: FormsViewModel,
    val index: Int,
) : Lambda<Any?>(1), (Any?) -> Any? {
    override fun invoke(p: Any?): Any? = when (index) {
        0 -> {
            val it = p as String
            RepositoryFlow(model.formsRepository, 2, it).flow.asLiveData()
        }
        else -> {
            val it = p as Resource<*>
            // Only a SuccessResource is handled; every other Resource is dropped and Unit is
            // returned either way.
            if (it is SuccessResource) model.formSubmission.value = it.data
            Unit
        }
    }
}
