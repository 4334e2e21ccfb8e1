/*
 * Decides which WebView links stay in the page and which go to other apps. Returning true from
 * shouldOverrideUrlLoading stops the WebView loading the URL, while false lets it load. Phone
 * links open the dialer, and PDFs or URLs containing .co/ go to an external viewer. Google Maps
 * and Google Photos links open through a chooser and finish the activity, other web URLs load in
 * place, and any other scheme is parsed as an intent URI. onPageFinished runs script on Google
 * Drive pages to remove their toolbar element.
 */
package webview

import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.fragment.app.FragmentActivity
import com.branelor.sanardo.R
import com.bumptech.glide.d_2
import java.net.URISyntaxException

class WebViewLinkClient(val activity: FragmentActivity) :
    WebViewClient() {
    override fun onPageFinished(view: WebView?, page: String?) {
        super.onPageFinished(view, page)
        if (d_2.R(page?.startsWith("https://drive.google.com"))) {
            if (view != null) {
                // If the page has no toolbar element, querySelector returns null and the script
                // fails inside the page, leaving it unchanged.
                view.loadUrl("javascript:(function() { document.querySelector('[role=\"toolbar\"]').remove();})()")
            }
        }
    }
    override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
        return when {
            url.startsWith("tel:") -> {
                // A device with no dialer throws ActivityNotFoundException, which is swallowed;
                // the link is still consumed.
                try {
                    activity.startActivity(
                        Intent(Intent.ACTION_DIAL).setData(
                            Uri.parse(url)
                        )
                    )
                } catch (e: ActivityNotFoundException) {
                }
                true
            }
            // This test runs before the http check, so a PDF on any web host leaves the WebView.
            url.endsWith(".pdf", true) || url.contains(".co/") -> {
                activity.startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse(url)
                    )
                )
                true
            }
            url.startsWith("https://").or(url.startsWith("http://")) -> {
                if (url.startsWith("https://www.google.com/maps/")) {
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                    activity.startActivity(
                        Intent.createChooser(
                            intent,
                            activity.resources.getString(R.string.intent_chooser_message)
                        )
                    )
                    // Finishing the activity after handing off closes the web screen behind the
                    // other app.
                    activity.finish()
                    true
                } else if (url.startsWith("https://photos.google.com/")) {
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                    activity.startActivity(
                        Intent.createChooser(
                            intent,
                            activity.resources.getString(R.string.intent_chooser_message)
                        )
                    )
                    activity.finish()
                    true
                } else {
                    // Other http and https URLs return false so the WebView loads them itself.
                    false
                }
            }
            else -> {
                // A malformed intent URI makes parseUri throw rather than return null; both a
                // malformed URI and a null result fall through to false here.
                val intent: Intent = try {
                    Intent.parseUri(url, Intent.URI_INTENT_SCHEME)
                } catch (e: URISyntaxException) {
                    null
                } ?: return false
                intent.action = Intent.ACTION_VIEW
                // Links from web content must not target a specific component
                intent.component = null
                intent.selector = null
                // MATCH_DEFAULT_ONLY limits resolution to activities that accept CATEGORY_DEFAULT,
                // the ones an implicit startActivity can reach.
                if (activity.packageManager.resolveActivity(
                        intent,
                        PackageManager.MATCH_DEFAULT_ONLY
                    ) != null
                ) {
                    activity.startActivity(
                        Intent.createChooser(
                            intent,
                            activity.getString(R.string.open_with)
                        ),
                    )
                    activity.finish()
                } else {
                    // The extra's key is the text of the fallback_url string resource.
                    val fallbackUrl = intent.getStringExtra(activity.getString(
                        R.string.fallback_url)
                    )
                    // With no fallback, the link is consumed without any navigation.
                    if (fallbackUrl.isNullOrEmpty()) {
                        return true
                    } else {
                        view.loadUrl(fallbackUrl ?: "")
                    }
                }
                // The resolved path and the fallback path both report the URL as handled.
                true
            }
        }
    }
}
