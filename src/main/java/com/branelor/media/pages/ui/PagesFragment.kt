/*
 * Renders school pages in a WebView with tabs. The view model's section, page list and selected
 * page reach the view through PagesUpdateCallback observers, and the first page of a loaded
 * response is shown as HTML. The WebView is paused and resumed with the fragment's lifecycle, and
 * file chooser results are passed to a pending filePathCallback.
 */
package com.branelor.media.pages.ui

import android.content.Intent
import android.net.Uri
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import com.branelor.sanardo.R
import dagger.hilt.android.AndroidEntryPoint
import app.ui.ActivityWebViewClient
import app.ui.Readable
import app.media.ui2.PagesWebChromeClient
import app.media.ui2.PagesUpdateCallback
import app.pages.binding.PagesFragmentBinding
import com.branelor.core_ui.setUpToolBarLogo
import app.classwork.TabCallbacks

@AndroidEntryPoint
class PagesFragment : Hilt_PagesFragment<PagesFragmentBinding>(), Readable {

    @get:JvmName("viewModelProperty")
    val viewModel: PagesViewModel by viewModels()
    override fun getViewModel(): PagesViewModel
        = viewModel

    override fun getLayoutResId(): Int
        = R.layout.pages_fragment

    /**
     * It is public so that code outside the fragment can store the chooser's callback, and it
     * holds only one pending callback at a time.
     */
    @JvmField
    var filePathCallback: ValueCallback<Array<Uri>>? = null

    // Delivers the file picked for the web view's file chooser
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code 100 is handled. The callback is set to null after one delivery, so a
        // later result cannot reach it again.
        if (requestCode == 100 && filePathCallback != null) {
            filePathCallback!!.onReceiveValue(
                WebChromeClient.FileChooserParams.parseResult(resultCode, data)
            )
            filePathCallback = null
        }
    }

    override fun onPause() {
        super.onPause()
        binding.webView.onPause()
        // pauseTimers pauses JavaScript timers for every WebView in the process, not just this
        // one, and onResume is the only place that resumes them.
        binding.webView.pauseTimers()
    }
    override fun onStop() {
        super.onStop()
        binding.webView.onPause()
        binding.webView.pauseTimers()
    }
    override fun onResume() {
        super.onResume()
        binding.webView.onResume()
        binding.webView.resumeTimers()
    }

    // Navigates back inside the web view first; true once there is no history left
    override fun isReady(): Boolean {
        if (binding.webView.canGoBack()) {
            binding.webView.goBack()
            return false
        }
        return true
    }

    override fun setupViews() {
        with(binding) {
            // JavaScript and DOM storage are enabled for the page content, and zoom works by pinch
            // with the on-screen controls hidden.
            webView.settings.javaScriptEnabled = true
            webView.settings.builtInZoomControls = true
            webView.settings.displayZoomControls = false
            webView.settings.domStorageEnabled = true
            webView.webViewClient = ActivityWebViewClient(requireActivity())
            webView.webChromeClient = PagesWebChromeClient(this@PagesFragment)
            tabLayout.onReadableTabSelected {
                binding.webView.reload()
            }
            // A tapped tab selects its page (TabCallbacks 2).
            tabLayout.addOnTabSelectedListener(TabCallbacks(2, this@PagesFragment))
        }

        with(viewModel) {
            // organizationLogo has two observers: one sets the toolbar logo and the other feeds
            // PagesUpdateCallback.
            organizationLogo.observe(viewLifecycleOwner, ::setUpToolBarLogo)
            // The selected pages section starts the load (PagesUpdateCallback 0); its pages become the tabs (1).
            organizationLogo.observe(viewLifecycleOwner, PagesUpdateCallback(this@PagesFragment, 0)::invoke)
            pages.observe(viewLifecycleOwner, PagesUpdateCallback(this@PagesFragment, 1)::invoke)
            // The selected page is loaded into the web view (2).
            selectedPage.observe(viewLifecycleOwner, PagesUpdateCallback(this@PagesFragment, 2)::invoke)
            // Only the first page of a response is loaded here, and a null response or an empty
            // list leaves the view unchanged. The null base URL gives the HTML no origin against
            // which relative links could resolve.
            pagesData.observe(viewLifecycleOwner, Observer { response ->
                response?.pages?.firstOrNull()?.let { page ->
                    binding.webView.loadDataWithBaseURL(null, page.content, "text/html", "UTF-8", null)
                }
            })
            errorData.observe(viewLifecycleOwner, Observer {
                // The WebView is hidden while the error flag is true. errorState has no initial
                // value, so nothing fires until it is set.
                binding.webView.isVisible = !it
            })
        }
    }

    override fun onBindingInflated() {
        // Gives the layout's data binding expressions access to the view model.
        binding.viewModel = viewModel
    }
}
