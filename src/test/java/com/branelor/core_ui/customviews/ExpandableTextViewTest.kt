/*
 * Robolectric test of ExpandableTextView taking HTML strings through its text property, and of the
 * DocsLinkSpan it attaches to links. Empty text hides the view. Markup is rendered without its
 * tags, and the link is wrapped in a span. The span's click starts an activity only once a package
 * with the Docs editor's name is registered with the shadow package manager, and it starts nothing
 * for a mailto link.
 */
package com.branelor.core_ui.customviews

import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.text.Spanned
import android.view.View
import androidx.fragment.app.FragmentActivity
import app.download.DocsLinkSpan
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** HTML text with its links turned into DocsLinkSpans, and a Docs link opened in the Docs app when it is installed. */
@RunWith(RobolectricTestRunner::class)
class ExpandableTextViewTest {

    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun linksOpenInTheirGoogleAppWhenInstalled() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val view = ExpandableTextView(activity)
        // Empty text hides the view; the next non-empty text makes it visible again.
        view.text = ""
        assertEquals(View.GONE, view.visibility)

        val url = "https://docs.google.com/document/d/1"
        view.text = "<b>Read</b> $url"
        assertEquals(View.VISIBLE, view.visibility)
        // Reading text back gives the rendered Spanned, not the raw HTML, so "<b>Read</b> url"
        // reads as "Read url".
        val shown = view.text as Spanned
        assertEquals("Read $url", shown.toString())
        // single() requires exactly one DocsLinkSpan across the whole text, the one covering the
        // url.
        val span = shown.getSpans(0, shown.length, DocsLinkSpan::class.java).single()
        assertEquals(url, span.url)
        // An iframe after other markup shows its whole src.
        view.text = "<p>Watch</p><iframe src=\"https://video.example/embed/1?a=b\"></iframe>"
        // The shown text is passed as the assertion message so a failure prints it.
        assertTrue(view.text.toString(), view.text.contains("https://video.example/embed/1?a=b"))

        // The package is registered after the span was made, and the click below still finds it,
        // so the app is looked up when the click runs.
        shadowOf(app.packageManager).installPackage(PackageInfo().apply {
            packageName = "com.google.android.apps.docs.editors.docs"
            applicationInfo = ApplicationInfo().apply { packageName = this@apply.packageName; enabled = true }
        })
        // The started intent targets the Docs package and carries the link's url as its data
        // string.
        span.onClick(view)
        val started = shadowOf(activity).nextStartedActivity
        assertEquals("com.google.android.apps.docs.editors.docs" to url, started.`package` to started.dataString)

        // A span made for a mailto address starts no activity, even with the app installed.
        DocsLinkSpan(view, "mailto:office@school.example").onClick(view)
        assertNull(shadowOf(activity).nextStartedActivity)
    }
}
