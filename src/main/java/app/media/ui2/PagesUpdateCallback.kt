/*
 * Acts on the pages screen in one of three ways, chosen by the mode. Mode 0 refreshes pages from
 * the repository when the selected feed item is of type `PAGES`. Mode 1 rebuilds the tab strip
 * from a page list. Any other mode loads one page's content into the web view, either as a remote
 * URL or as inline HTML. Every mode returns `Unit`.
 */
package app.media.ui2

import android.util.Base64
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.WebSettings
import app.data.repository.ResponseMapper
import app.flow.source.LayoutSource
import com.branelor.core_ui.customviews.FontTabLayout
import com.branelor.media.pages.provider.repository.remote.models.Page
import com.branelor.media.pages.ui.PagesFragment
import com.branelor.media.pages.ui.PagesViewModel
import coroutines.CoroutineUtils
import dining.DiningTitle as FeedItem
import feed.FeedItemType
import pages.PagesRepository
import androidx.transition.TransitionManager as TransitionUtil
import androidx.lifecycle.viewModelScope

class PagesUpdateCallback(
    private val fragment: PagesFragment,
    private val mode: Int
) : Function1<Any?, Any> {
    override operator fun invoke(any: Any?): Any {
        when (mode) {
            0 -> {
                // Reload the pages once the pages feature is selected
                if ((any as FeedItem).type == FeedItemType.PAGES) {
                    val model: PagesViewModel = fragment.viewModel
                    val repository: PagesRepository = model.pagesRepository
                    // The flow is launched in `model.viewModelScope`, whose work ends when the
                    // view model is cleared.
                    val source = ResponseMapper(2, repository)
                    CoroutineUtils.launchIn(
                        CoroutineUtils.onEach(RefreshPagesAction(model, null), source.flow),
                        model.viewModelScope
                    )
                }
            }
            1 -> {
                @Suppress("UNCHECKED_CAST")
                val pages = any as List<Page>
                // Starting the transition before the tab changes lets their layout changes
                // animate.
                TransitionUtil.beginDelayedTransition(fragment.binding.root as ViewGroup, null)
                // An empty list leaves the existing tabs in place rather than clearing them.
                if (pages.isNotEmpty()) {
                    fragment.binding.tabLayout.removeAllTabs()
                    for (page in pages) {
                        val layout: FontTabLayout = fragment.binding.tabLayout
                        val tab = fragment.binding.tabLayout.newTab()
                        tab.setText(page.name)
                        // `tabCount` is 0 only before the first `addTab`, so only the first page's
                        // tab is selected. With three pages, the first one is selected.
                        layout.addTab(tab, layout.tabCount == 0)
                    }
                }
            }
            else -> {
                val activeLayout = any as Page
                val shouldLoadPageWithHtml: (String) -> Boolean = { !it.contains("href=\"http") && !it.contains("src=\"http")}
                // Content counts as a URL only if it starts with "http" and contains neither
                // `href="http` nor `src="http`. Text starting with "http" that has such an
                // attribute, and all other content, is rendered as inline HTML.
                val isWebUrl = activeLayout.content.startsWith("http") && shouldLoadPageWithHtml(activeLayout.content)
                if (isWebUrl) {
                    // The URL branch also allows third-party cookies and mixed content, and fits
                    // the page to the view width.
                    CookieManager.getInstance().setAcceptThirdPartyCookies(
                        fragment.binding.webView,
                        true
                    )
                    fragment.binding.webView.settings.mixedContentMode =
                        WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
                    fragment.binding.webView.settings.loadWithOverviewMode = true
                    fragment.binding.webView.settings.useWideViewPort = true
                    fragment.binding.webView.refreshDrawableState()
                    fragment.binding.webView.loadUrl(activeLayout.content)
                    // The download listener is set only for URL pages, and it receives the page
                    // content string.
                    fragment.binding.webView.setDownloadListener(
                        PagesDownloadListener(
                            fragment,
                            activeLayout.content
                        )
                    )
                } else {
                    // These settings are reset because the same web view may have been configured
                    // for a URL page earlier.
                    fragment.binding.webView.settings.loadWithOverviewMode = false
                    fragment.binding.webView.settings.useWideViewPort = false
                    // The HTML is base64-encoded so that characters such as '#' and '%' in it are
                    // not read as URL syntax by `loadData`.
                    val encoded =
                        Base64.encodeToString(activeLayout.content.toByteArray(Charsets.UTF_8), Base64.NO_PADDING)
                    fragment.binding.webView.loadData(encoded, "text/html; charset=utf-8", "base64")
                }
                // History is cleared after either branch, so back navigation cannot reach an
                // earlier page's content.
                fragment.binding.webView.clearHistory()
            }
        }
        return Unit
    }
}
