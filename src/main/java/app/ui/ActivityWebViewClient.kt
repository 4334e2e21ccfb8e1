/*
 * Decides, for each URL the WebView is about to load, whether the WebView loads it (false) or
 * another activity receives it (true). The branches are tried in order, so an https PDF goes to an
 * external viewer before the http branch runs.
 */
package app.ui

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.fragment.app.FragmentActivity
import java.net.URISyntaxException

import com.branelor.sanardo.R

class ActivityWebViewClient(activity: FragmentActivity) : WebViewClient() {

    private val activity: Activity = activity

    override fun shouldOverrideUrlLoading(
        view: WebView,
        url: String
    ): Boolean {
        return when {
            // Opens the dialer with the number filled in. A missing dialer is ignored, and false
            // still lets the WebView load the URL.
            url.startsWith("tel:") -> {
                val intent = Intent(Intent.ACTION_DIAL).apply {
                    data = Uri.parse(url)
                }
                try {
                    activity.startActivity(intent)
                } catch (e: ActivityNotFoundException) {
                }
                false
            }
            // Matches a .pdf ending in any letter case, or ".co/" anywhere in the URL. A ".com/"
            // host does not match, because the slash must come right after ".co".
            url.endsWith(".pdf", true) || url.contains(".co/") -> {
                activity.startActivity(
                    Intent(Intent.ACTION_VIEW).apply {
                        data = Uri.parse(url)
                    }
                )
                true
            }
            url.startsWith("https://") || url.startsWith("http://") -> {
                // Only these two prefixes leave the app, through a chooser, and the activity then
                // finishes; every other web page stays in the WebView.
                if (url.startsWith("https://www.google.com/maps/")) {
                    activity.startActivity(
                        Intent.createChooser(
                            Intent(Intent.ACTION_VIEW).apply {
                                data = Uri.parse(url)
                            },
                            activity.resources.getString(R.string.intent_chooser_message)
                        )
                    )
                    activity.finish()
                    true
                } else if (url.startsWith("https://photos.google.com/")) {
                    activity.startActivity(
                        Intent.createChooser(
                            Intent(Intent.ACTION_VIEW).apply {
                                data = Uri.parse(url)
                            },
                            activity.resources.getString(R.string.intent_chooser_message)
                        )
                    )
                    activity.finish()
                    true
                } else {
                    false
                }
            }
            else -> {
                // Any other scheme is read as an intent URI, and one that fails to parse is left
                // to the WebView.
                val intent = try {
                    Intent.parseUri(url, Intent.URI_INTENT_SCHEME)
                } catch (e: URISyntaxException) {
                    null
                } ?: return false
                // With ACTION_VIEW forced and the component and selector cleared, the handler is
                // picked from the data, not from a component named in the URL.
                intent.apply {
                    action = Intent.ACTION_VIEW
                    component = null
                    selector = null
                }
                if (activity.packageManager.resolveActivity(
                        intent,
                        PackageManager.MATCH_DEFAULT_ONLY
                    ) != null
                ) {
                    activity.startActivity(
                        Intent.createChooser(
                            intent,
                            activity.getString(R.string.open_with)
                        )
                    )
                    activity.finish()
                } else {
                    // When no activity matches, a non-empty extra keyed by the fallback_url string
                    // is loaded in this WebView instead.
                    val stringUrl = intent.getStringExtra(
                        activity.getString(R.string.fallback_url)
                    )
                    if (stringUrl?.isNotEmpty() == true) {
                        view.loadUrl(stringUrl ?: "")
                    }
                }
                true
            }
        }
    }
}
