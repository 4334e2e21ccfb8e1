/*
 * Marks the terms as read once the bottom edge of the scrolled view reaches the WebView's content
 * height scaled to pixels.
 */
package app.login.web

import android.view.View
import com.branelor.auth.login.ui.TermsOfUseFragment
import kotlin.math.floor

class TermsScrollListener(
    private val fragment: TermsOfUseFragment
) : View.OnScrollChangeListener {
    override fun onScrollChange(view: View, x: Int, y: Int, oldX: Int, oldY: Int) {
        fragment.run {
            // Example: height 800 and y 1200 give 2000, which meets content 1000 at scale 2.0, so
            // the flag is set; it is never reset here.
            if (view.height + y >= floor(binding.termsWebView.contentHeight
                    .toFloat() * binding.termsWebView.scale).toInt()
            ) {
                termsViewModel.scrolledToEnd.value = true
            }
        }
    }
}
