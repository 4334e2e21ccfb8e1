/*
 * Runs the sign-in screen: a bound form plus a WebView for single sign-on, both driven by
 * LoginViewModel's LiveData. In setupViews the email field is prefilled from encrypted prefs, and
 * the view model gets the SSO host and scheme. Observers then speak loading changes, mark both
 * fields on errors, finish the activity on success, hand directions to the nav controller and load
 * each socialUrl into the WebView. Web data is wiped through the view model before cookies and
 * settings are applied, and again whenever refreshing turns on.
 */
package com.branelor.auth.login.ui

import android.view.accessibility.AccessibilityEvent
import android.webkit.CookieManager
import android.webkit.WebSettings
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.branelor.sanardo.R
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.views.ActivityLoginBinding
import app.login.web.LoginWebViewClient
import app.ui.NavigationViewModel

@AndroidEntryPoint
class LoginFragment : Hilt_LoginFragment<ActivityLoginBinding>() {

    /**
     * Scoped to this fragment; the binding, the base class and the lazy web client all share this
     * one instance.
     */
    val loginViewModel: LoginViewModel by viewModels()

    /**
     * Built on first access, which is the assignment to the WebView in setupViews.
     */
    val webViewClient: LoginWebViewClient by lazy { LoginWebViewClient(loginViewModel) }
    /**
     * Enabled from construction; it only takes effect once setupViews registers it with the view
     * lifecycle.
     */
    val onBackPressedCallback: OnBackPressedCallback =
        object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // Finishing the activity means back leaves the whole sign-in screen instead of
                // popping the nav stack.
                requireActivity().finish()
            }
        }

    override fun getViewModel(): NavigationViewModel = loginViewModel

    override fun getLayoutResId(): Int = R.layout.login_fragment

    override fun onBindingInflated() {
        getViewBinding().viewModel = loginViewModel
    }

    override fun setupViews() {
        // The title is announced first, then focus is sent in a posted runnable so the event runs
        // after the pending layout pass.
        getViewBinding().titleView.announceForAccessibility(getString(R.string.title_login_fragment))
        getViewBinding().titleView.post {
            getViewBinding().titleView.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
        }

        // With no stored value the default is null, so the field stays empty.
        getViewBinding().schoolInput.setText(
            loginViewModel.authRepository.encryptedPrefs.getString(
                "remembered_email",
                null,
            ),
        )

        // Both lateinit properties must be set here before the view model reads them, or Kotlin
        // throws UninitializedPropertyAccessException.
        loginViewModel.socialHost = getString(R.string.social_auth_host)

        loginViewModel.socialScheme = getString(R.string.social_auth_scheme)

        // Two observers split one LiveData: this one speaks only on true, the next only on false.
        loginViewModel.loading.observe(viewLifecycleOwner) { isLoading ->
            if (isLoading) {
                getViewBinding().titleView.announceForAccessibility(
                    loginViewModel.getStringFromResource(R.string.a11y_loading_access_login),
                )
            }
        }

        loginViewModel.loading.observe(viewLifecycleOwner) { isLoading ->
            if (!isLoading) {
                getViewBinding().titleView.announceForAccessibility(
                    loginViewModel.getStringFromResource(R.string.a11y_loading_finished_access_login),
                )
            }
        }

        // The refusal shows as the login fields' error, and its message is announced.
        loginViewModel.errorMessage.observe(viewLifecycleOwner) { message ->
            getViewBinding().schoolInput.setError(true)
            getViewBinding().passwordInput.setError(true)
            getViewBinding().titleView.announceForAccessibility(message)
        }

        // Comparing with true also covers a null value, which leaves the screen open.
        loginViewModel.success.observe(viewLifecycleOwner) { isSuccess ->
            if (isSuccess == true) {
                requireActivity().finish()
            }
        }

        loginViewModel.navigation.observe(viewLifecycleOwner) { directions ->
            findNavController().navigate(directions)
        }

        // Clears before the cookie settings below, since clearWebData itself re-enables cookies;
        // when keepSessionFlag is true it does nothing.
        loginViewModel.clearWebData(getViewBinding().webView)
        CookieManager.getInstance().setAcceptCookie(true)
        CookieManager.getInstance()
            .setAcceptThirdPartyCookies(getViewBinding().webView, true)
        val webSettings: WebSettings = getViewBinding().webView.settings

        webSettings.apply {
            // Nothing is served from cache, so each sign-in page is fetched fresh.
            cacheMode = WebSettings.LOAD_NO_CACHE
            javaScriptEnabled = true
            builtInZoomControls = true
            displayZoomControls = false
            mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
            loadWithOverviewMode = true
            useWideViewPort = true
            userAgentString =
                "Mozilla/5.0 (Linux; Android 10) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/89.0.4389.105 Mobile Safari/537.36"
        }
        // Set before the socialUrl observer is added, so any URL it loads goes through this
        // client.
        getViewBinding().webView.webViewClient = webViewClient
        loginViewModel.socialUrl.observe(viewLifecycleOwner) { url ->
            getViewBinding().webView.loadUrl(url)
        }

        // refreshingState mirrors the view model's isRefreshing StateFlow; each switch to true
        // wipes web data again under the same keepSessionFlag rule.
        loginViewModel.refreshingState.observe(viewLifecycleOwner) { isRefreshing ->
            if (isRefreshing) {
                loginViewModel.clearWebData(getViewBinding().webView)
            }
        }

        // Tied to viewLifecycleOwner, so the callback is removed when the view is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            onBackPressedCallback,
        )
    }

    companion object {
        const val DEFAULT_INT = 0
    }
}
