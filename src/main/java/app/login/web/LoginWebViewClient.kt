/*
 * Watches the login WebView. A finished page on the login host with an access token in its query
 * saves both tokens and starts login submission. HTTP errors on the main frame show either the
 * page's mobile_error parameter or a generic message. URL interception reroutes the sign-in page
 * to the stored social login URL and swallows the OIDC callback. The clearHistoryPending flag
 * links these: rerouting sets it, and the next finished page whose URL mentions google or
 * microsoft clears the back history once.
 */
package app.login.web

import android.net.Uri
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import app.utils.getParam
import com.branelor.auth.login.ui.LoginViewModel
import com.branelor.sanardo.R

class LoginWebViewClient(
    private val viewModel: LoginViewModel
) : WebViewClient() {
    var clearHistoryPending = true
    /**
     * lateinit: must be assigned before the sign-in URL is intercepted, or reading it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var socialLoginUrl: String

    override fun onPageFinished(view: WebView?, url: String?) {
        // The tokens arrive as query parameters of the finished login page
        url.takeIf { isLoginHost(it) }.getParam("auth._token.branelor")?.takeIf { it.isNotBlank() }?.let { token ->
            val refreshToken = url.getParam("auth._refresh_token.branelor") ?: ""

            viewModel.authRepository.saveAccessToken(token)
            viewModel.authRepository.saveRefreshToken(refreshToken)
            viewModel.submitLogin("")
            viewModel.isRefreshing.value = false
        }

        if (url?.contains("google") == true || url?.contains("microsoft") == true) {
            if (clearHistoryPending) {
                super.onPageFinished(view, url)
                view?.clearHistory()
                clearHistoryPending = false
            }
        }
    }

    override fun onReceivedHttpError(
        view: WebView?,
        request: WebResourceRequest?,
        errorResponse: WebResourceResponse?
    ) {
        // Errors from sub-resources such as images or scripts are ignored.
        if (request?.isForMainFrame != true) return

        view?.url?.getParam("mobile_error")?.takeIf { it.isNotBlank() }?.let { error ->
            viewModel.showError(error)
            // Web data is cleared only when the page supplied its own mobile_error.
            viewModel.clearWebData(view)
            viewModel.isRefreshing.value = false
        } ?: run {
            viewModel.showError(viewModel.getStringFromResource(R.string.login_error))
            viewModel.isRefreshing.value = false
        }
    }

    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
        val url = request?.url?.toString() ?: return false
        when {
            url == "https://id.login.example/users/sign_in" -> {
                clearHistoryPending = true
                view?.loadUrl(socialLoginUrl)
            }
            url.startsWith("https://id.login.example/auth/provider_oidc/callback") -> return true // swallow redirect
            else -> return super.shouldOverrideUrlLoading(view, request)
        }

        // Returning true cancels the WebView's own load of the sign-in page, since the social URL
        // is loaded instead.
        return true
    }

    private fun isLoginHost(url: String?): Boolean {
        val uri = url?.let { Uri.parse(it) } ?: return false
        // Needs the exact https scheme and host, so http URLs and other subdomains do not match.
        return uri.scheme == "https" && uri.host == "id.login.example"
    }
}
