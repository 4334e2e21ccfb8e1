/*
 * Turns a login result into the next step. Success hands off to submitLogin with the typed e-mail,
 * while an error clears the signed-in flag and throws, so the caller sees the failure as an
 * exception.
 */
package app.login.web

import app.core.ErrorResource
import app.core.Resource
import app.core.SuccessResource
import app.models.AuthTokenInfo
import com.branelor.auth.login.ui.LoginViewModel
import com.branelor.sanardo.R
import kotlin.coroutines.Continuation

suspend fun LoginViewModel.handleLoginResult(
    resource: Resource<AuthTokenInfo?>,
    autoCompleteEmail: String
) {
    if (resource is SuccessResource) {
        submitLogin(autoCompleteEmail)
    }
    if (resource is ErrorResource) {
        authRepository.signedIn.value = false
        // Both branches throw IllegalStateException, and a missing error message falls back to the
        // generic login error text.
        if (resource.message == getStringFromResource(R.string.login_error)) {
            error(getStringFromResource(R.string.login_error))
        } else {
            error(resource.message ?: getStringFromResource(R.string.login_error))
        }
    }
}

/** The sign-in binding's step over each login result: handleLoginResult with the typed e-mail. */
class LoginResultCoroutine(
    private val viewModel: LoginViewModel,
    private val autoCompleteEmail: String,
    continuation: Continuation<*>?,
) : suspend (Resource<AuthTokenInfo?>) -> Unit {
    override suspend fun invoke(resource: Resource<AuthTokenInfo?>) = viewModel.handleLoginResult(resource, autoCompleteEmail)
}
