/*
 * Shows the terms of use as HTML in a WebView and records when the reader has scrolled to the
 * bottom. Observers on TermsOfUseViewModel load the terms content, start a fetch when the loading
 * flag turns true, and put a fallback text in place on error. Scrolling sets scrolledToEnd once
 * nothing is left below. The close button goes to the login fragment, and the back press is
 * swallowed.
 */
package com.branelor.auth.login.ui

import android.webkit.WebSettings
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.branelor.sanardo.R
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.views.FragmentTermsOfUseBinding
import app.ui.NavigationViewModel

@AndroidEntryPoint
class TermsOfUseFragment : Hilt_TermsOfUseFragment<FragmentTermsOfUseBinding>() {

    /**
     * Scoped to this fragment and also handed to the base class and the binding.
     */
    val termsViewModel: TermsOfUseViewModel by viewModels()

    /**
     * Registered at the end of setupViews; because its handler does nothing, back presses are
     * consumed here.
     */
    private val onBackPressedCallback: OnBackPressedCallback =
        object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // Back navigation is disabled on this screen.
            }
        }

    override fun getLayoutResId(): Int = R.layout.terms_of_use_fragment

    override fun getViewModel(): NavigationViewModel = termsViewModel

    override fun onBindingInflated() {
        getViewBinding().viewModel = termsViewModel
    }

    override fun setupViews() {
        getViewBinding().titleView.announceForAccessibility(getString(R.string.title_terms_of_use_fragment))
        // Requests a 1% initial scale, so the page opens at the smallest scale the WebView allows.
        getViewBinding().termsWebView.setInitialScale(1)
        val webSettings: WebSettings = getViewBinding().termsWebView.settings

        webSettings.apply {
            javaScriptEnabled = true
            builtInZoomControls = true
            displayZoomControls = false
            useWideViewPort = true
            loadWithOverviewMode = true
            // Text autosizing keeps the text readable while wide view port and overview mode fit
            // the page width.
            layoutAlgorithm = WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING
            mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
            userAgentString =
                "Mozilla/5.0 (Linux; Android 10) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/89.0.4389.105 Mobile Safari/537.36"
        }

        // A null base URL means relative links in the HTML have no origin to resolve against.
        termsViewModel.termsOfUse.observe(viewLifecycleOwner) { html ->
            getViewBinding().termsWebView.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null)
        }

        // Only true triggers fetchTerms; the view model sets this to false on each emission of its
        // terms flow.
        termsViewModel.mutableTermsLoading.observe(
            viewLifecycleOwner,
        ) {
            if (it) {
                termsViewModel.fetchTerms()
            }
        }

        // The error text itself is ignored; any error replaces the page with the fixed unavailable
        // message.
        termsViewModel.termsError.observe(viewLifecycleOwner) {
            getViewBinding().termsWebView.loadData(
                getString(R.string.terms_of_use_fragment_text_api_unavailable),
                "text/html",
                "UTF-8",
            )
        }

        // canScrollVertically(1) is false when no content remains below, so the check fires at the
        // bottom.
        getViewBinding().termsWebView.setOnScrollChangeListener { view, _, _, _, _ ->
            if (!view.canScrollVertically(1)) {
                // Set to true only; nothing in this fragment sets it back to false.
                termsViewModel.scrolledToEnd.value = true
            }
        }

        getViewBinding().closeButton.setOnClickListener {
            // Closing goes through a nav action to the login fragment, since back is blocked.
            findNavController().navigate(R.id.action_termsOfUseFragment_to_loginFragment)
        }

        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            onBackPressedCallback,
        )
    }

    companion object {
        const val DEFAULT_INT = 0
    }
}
