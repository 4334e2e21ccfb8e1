package filters

import androidx.core.os.bundleOf
import androidx.lifecycle.LiveData
import app.core.Resource2
import app.home.sections.IdentifiedName
import app.paging2.IntKeyPageSource
import com.branelor.core_ui.webview.WebViewFragment

/**
 * The mapper the media list view models are built with; its states read a paging factory's
 * latest source (switchMap over the factory's sourceLiveData).
 */
class FilterItemFactory {
    /** A school as the settings screen's school picker lists it. */
    fun toIdentifiedName(name: String, id: Long) = IdentifiedName(name, id)

    /** A section filter as the combined feed's filter list holds it (ValsaLinObserver). */
    fun create(name: String, id: Long) = toIdentifiedName(name, id)

    companion object {
        @JvmField
        val NETWORK_STATE: (Any?) -> LiveData<Resource2<*>> = { (it as IntKeyPageSource).networkState }

        @JvmField
        val REFRESH_STATE: (Any?) -> LiveData<Resource2<*>> = { (it as IntKeyPageSource).refreshState }

        /** The web view screen's arguments (its "url" and "title"), as the staff card opens a link. */
        @JvmStatic
        fun webViewArgs(url: String, title: String) = bundleOf(WebViewFragment.URL to url, WebViewFragment.TITLE to title)
    }
}
