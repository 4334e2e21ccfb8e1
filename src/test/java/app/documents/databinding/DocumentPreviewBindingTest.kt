/*
 * Inflates the preview layout into DocumentPreviewBinding2 for each DocumentOptions and reads what
 * the WebView shadow recorded. A link's URL is loaded as is, with its name as the toolbar title. A
 * PDF goes through the viewer URL with its own URL percent-encoded, and an image is loaded as HTML
 * data.
 */
package app.documents.databinding

import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.webkit.WebViewClient
import com.branelor.materials.documents.ui.models.DocumentOptions
import com.branelor.sanardo.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The preview opens links directly, shows an image inline and sends other files to the document viewer. */
@RunWith(RobolectricTestRunner::class)
class DocumentPreviewBindingTest {
    /**
     * A themed context is needed to inflate the fragment's layout.
     */
    private fun preview(options: DocumentOptions) = DocumentPreviewBinding2(
        LayoutInflater.from(ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_Branelor))
            .inflate(R.layout.document_preview_fragment, null)
    ).apply {
        // A client is set before the options are bound, and the two calls after the assignment
        // apply them at once.
        setWebViewClient(WebViewClient())
        documentOptions = options
        invalidateAll()
        executePendingBindings()
    }

    @Test
    fun eachFileKindOpensItsOwnWay() {
        val link = preview(DocumentOptions(name = "Site", url = "https://school.example/a", mimeType = "link"))
        assertEquals("https://school.example/a", shadowOf(link.webView).lastLoadedUrl)
        assertEquals("Site", link.toolbar.title)

        val pdf = preview(DocumentOptions(url = "https://files.example/a b.pdf", mimeType = "application/pdf"))
        // The space becomes %20, and : and / become %3A and %2F.
        assertEquals("https://docs.google.com/viewerng/viewer?url=https%3A%2F%2Ffiles.example%2Fa%20b.pdf&embedded=true",
            shadowOf(pdf.webView).lastLoadedUrl)

        val image = shadowOf(preview(DocumentOptions(url = "https://files.example/p.png?a=1&b=2", mimeType = "png")).webView).lastLoadData
        // The & in the image URL is escaped as &amp; inside src. The HTML itself is the failure
        // message.
        assertTrue(image.data, image.data.contains("<img src=\"https://files.example/p.png?a=1&amp;b=2\""))
    }
}
