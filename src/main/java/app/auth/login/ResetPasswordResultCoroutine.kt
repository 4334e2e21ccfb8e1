package app.auth.login

import app.core.Resource
import com.branelor.auth.login.ui.LoginViewModel
import kotlin.coroutines.Continuation

/** Each result of the forgot-password request goes to LoginViewModel.onResetPasswordResult. */
class ResetPasswordResultCoroutine(
    private val viewModel: LoginViewModel,
    continuation: Continuation<*>?,
) : suspend (Resource<*>) -> Unit {
    override suspend fun invoke(result: Resource<*>) = viewModel.onResetPasswordResult(result)
}
