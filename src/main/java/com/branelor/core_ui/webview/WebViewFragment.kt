/*
 * Shows one page in a WebView under a toolbar. If the "url" argument starts with "http" it is
 * loaded as an address; otherwise it is treated as an HTML fragment, prefixed with a viewport tag
 * and a style block, Base64-encoded and loaded as data. The toolbar shows the "title" argument,
 * and back navigation goes to the hosting activity.
 */
package com.branelor.core_ui.webview

import android.util.Base64
import android.webkit.WebSettings
import com.branelor.core_ui.BaseFragment
import com.branelor.sanardo.R
import app.ui.AppUtils
import j8.WebViewBinding
import webview.WebViewDownloadListener
import webview.WebViewLinkClient

class WebViewFragment : BaseFragment<WebViewBinding>() {

    override fun getLayoutResId() = R.layout.webview_fragment

    override fun setupViews() {
        // A missing argument becomes an empty string, which fails the "http" check and loads only
        // the prefixed styles.
        val url = arguments?.getString(URL).orEmpty()
        binding.webView.apply {
            settings.javaScriptEnabled = true
            settings.builtInZoomControls = true
            settings.displayZoomControls = false
            settings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
            settings.loadWithOverviewMode = true
            settings.useWideViewPort = true
            settings.domStorageEnabled = true
            webViewClient = WebViewLinkClient(requireActivity())
        }

        // Any argument beginning with "http", "https" included, takes this path; everything else
        // is handled as markup.
        if (url.startsWith("http")) {
            binding.webView.loadUrl(url)
        } else {
            val color = AppUtils.resolveThemeAttr(requireContext(), R.attr.colorPrimary)
            // The link color is written without the "#" and the alpha byte
            val sb = "<meta name=\"viewport\" content=\"initial-scale=1.0\" />" +
                "<style> a { color: " + "#${Integer.toHexString(color)}".substring(3) + " !important; overflow-wrap: break-word;} iframe { display: inline; height: auto; width: 100%; } body { display: block; margin: 0px;} img { max-width:100%; height:auto !important; width:auto !important;} </style>"
            val newData = sb + url
            // Base64 encoding keeps characters such as "#" and "%" in the markup from being read
            // as URL syntax by loadData.
            val encodedData = Base64.encodeToString(
                newData.toByteArray(Charsets.UTF_8),
                Base64.NO_PADDING
            )
            binding.webView.loadData(encodedData, "text/html; charset=utf-8", "base64")
        }

        // With no title argument the toolbar shows the argument itself, which for HTML content is
        // the whole fragment.
        binding.toolbar.title = arguments?.getString(TITLE) ?: url
        binding.toolbar.setNavigationOnClickListener { requireActivity().onBackPressed() }

        binding.webView.setDownloadListener(WebViewDownloadListener(this))
    }

    companion object {
        const val URL = "url"
        const val TITLE = "title"
        const val DEFAULT_INT = 0
    }
}
