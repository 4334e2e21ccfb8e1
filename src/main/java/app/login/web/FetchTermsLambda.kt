package app.login.web

import androidx.navigation.ActionOnlyNavDirections
import app.core.ErrorResource
import app.core.Resource
import com.branelor.auth.login.ui.TermsOfUseViewModel
import com.branelor.sanardo.R
import kotlin.coroutines.Continuation

/**
 * The terms screen's step over the accept request's result: accepted terms go back to the sign-in,
 * a failure is shown as the terms error.
 */
class FetchTermsLambda(
    private val viewModel: TermsOfUseViewModel,
    continuation: Continuation<*>?,
) : suspend (Resource<*>) -> Unit {
    override suspend fun invoke(result: Resource<*>) {
        if (result is ErrorResource) {
            viewModel.termsError.value = result.message
        } else {
            viewModel.navigate(ActionOnlyNavDirections(R.id.action_termsOfUseFragment_to_loginFragment))
        }
    }
}
