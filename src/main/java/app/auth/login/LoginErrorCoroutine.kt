package app.auth.login

import com.branelor.auth.login.ui.LoginViewModel
import kotlin.coroutines.Continuation
import kotlinx.coroutines.flow.FlowCollector

/**
 * The catch step of the sign-in binding's password login: a failure ends the loading and shows
 * its message (LoginViewModel.showError). [kind] is the index R8 gave the block (1: the login).
 */
class LoginErrorCoroutine(
    private val viewModel: LoginViewModel,
    continuation: Continuation<*>?,
    private val kind: Int,
) : suspend (FlowCollector<Any?>, Throwable) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Any?>, error: Throwable) {
        viewModel.showError(error.message.orEmpty())
    }
}
