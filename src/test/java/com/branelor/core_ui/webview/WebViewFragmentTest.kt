/*
 * Robolectric test that adds WebViewFragment to a bare activity with an arguments bundle, then
 * inspects its shadow WebView and toolbar. A web address under URL is passed to loadUrl. HTML
 * under the same key is passed to loadData base64-encoded, placed after a viewport meta tag and a
 * style block. The toolbar title comes from TITLE, or from the URL value itself when TITLE is
 * absent.
 */
package com.branelor.core_ui.webview

import android.util.Base64
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A url argument is loaded; any other value is shown as inline HTML after the style block, and names the page when no title comes. */
@RunWith(RobolectricTestRunner::class)
class WebViewFragmentTest {

    /**
     * Each pair becomes an entry of the fragment's arguments; commitNow means the view and its
     * binding exist when the helper returns.
     */
    private fun show(vararg args: Pair<String, String>): WebViewFragment {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = WebViewFragment().apply { arguments = bundleOf(*args) }
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        return fragment
    }

    @Test
    fun loadsUrlsAndRendersOtherValuesInline() {
        val page = show(WebViewFragment.URL to "https://platform.example/terms", WebViewFragment.TITLE to "Terms")
        assertEquals("https://platform.example/terms", shadowOf(page.binding.webView).lastLoadedUrl)
        assertEquals("Terms", page.binding.toolbar.title.toString())

        val html = "<p>Hours: 8-3</p>"
        val inline = show(WebViewFragment.URL to html)
        val data = shadowOf(inline.binding.webView).lastLoadData
        // The data is decoded because it was given base64-encoded; the check needs the plain page,
        // which starts with the viewport tag and ends with the closing style tag followed by the
        // HTML unchanged.
        assertEquals("base64", data.encoding)
        val shown = String(Base64.decode(data.data, Base64.DEFAULT))
        assertTrue(shown.startsWith("<meta name=\"viewport\"") && shown.endsWith("</style>$html"))
        assertEquals(html, inline.binding.toolbar.title.toString())
    }
}
