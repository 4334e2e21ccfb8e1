/*
 * Serves two observers of the terms screen by type code. Code 0 takes terms HTML, adjusts it with
 * Jsoup and loads it into the WebView as Base64 UTF-8 data. Any other code expects an Event whose
 * Boolean data, when true, navigates back.
 */
package app.login.web

import android.util.Base64
import androidx.navigation.fragment.findNavController
import app.core.Event
import com.branelor.auth.login.ui.TermsOfUseFragment
import org.jsoup.Jsoup

class TermsHtmlLoader<T>(
    private val type: Int,
    private val fragment: TermsOfUseFragment
) : (T) -> Unit {
    override fun invoke(it: T) {
        when (type) {
            0 -> {
                val html = Jsoup.parse(it as String)
                html.head().select("style").forEach { style ->
                    style.append(style.data())
                }
                // Drop the document's own layout classes from the body
                html.body().removeClass("c20")
                html.body().removeClass("c22")
                // Passing Base64 with the "base64" encoding keeps characters such as # and % in
                // the HTML from being read as URL syntax by loadData.
                fragment.binding.termsWebView.loadData(
                    Base64.encodeToString(html.html().toByteArray(Charsets.UTF_8), Base64.NO_PADDING),
                    "text/html; charset=utf-8",
                    "base64"
                )
            }
            else -> if ((it as Event<*>).data as Boolean? == true) {
                fragment.findNavController().navigateUp()
            }
        }
    }
}
