/*
 * Handles a tap on a link in an ExpandableTextView. A URL that begins with one of four known
 * prefixes opens in the matching app, and any other non-mail link opens in the in-app web view
 * destination. onClick checks the prefixes in a fixed order and returns after the first launch. A
 * prefix match whose isPackageEnabled check fails falls through to the web view. The span uses the
 * text view only for its context and its navigation controller.
 */
package app.download

import android.content.Intent
import android.net.Uri
import android.text.style.URLSpan
import android.view.View
import androidx.core.os.bundleOf
import androidx.navigation.findNavController
import app.ui.isPackageEnabled
import com.branelor.core_ui.customviews.ExpandableTextView
import com.branelor.sanardo.R

class DocsLinkSpan(
    private val expandableTextView: ExpandableTextView,
    url: String
) : URLSpan(
    url
) {
    /**
     * super.onClick is never called, so a mailto link does nothing at all here.
     */
    override fun onClick(widget: View) {
        val requestedUrl = url

        val isMail = requestedUrl.startsWith("mailto:")

        if (isMail.not()) {
            val isDriveUrl = requestedUrl.startsWith(DRIVE_URL)

            // Each check is a case-sensitive string prefix, so an http link or a host in different
            // case fails every check and ends in the web view.
            if (isDriveUrl && isPackageEnabled(expandableTextView.context, DOCS_PACKAGE)) {
                // setPackage limits the ACTION_VIEW intent to that one app, so no other handler
                // can receive it.
                Intent(Intent.ACTION_VIEW, Uri.parse(requestedUrl)).apply {
                    setPackage(DOCS_PACKAGE)
                }.run(expandableTextView.context::startActivity)
                return
            }

            // The document, spreadsheet and presentation prefixes all extend DOCS_URL. For
            // example, a URL starting with DOCS_URL + "/spreadsheet" fails this check and matches
            // the spreadsheet one.
            val isGoogleDocument = requestedUrl.startsWith(DOCUMENTS_URL)

            if (isGoogleDocument && isPackageEnabled(
                    context = expandableTextView.context,
                    packageName = DOCS_DOCUMENT_PACKAGE
                )
            ) {
                Intent(Intent.ACTION_VIEW, Uri.parse(requestedUrl)).apply {
                    setPackage(DOCS_DOCUMENT_PACKAGE)
                }.run(expandableTextView.context::startActivity)
                return
            }

            val isGoogleSpreadsheet = requestedUrl.startsWith(DOCS_SPREADSHEET_URL)

            if (isGoogleSpreadsheet && isPackageEnabled(
                    context = expandableTextView.context,
                    packageName = DOCS_SPREADSHEET_PACKAGE
                )
            ) {
                Intent(Intent.ACTION_VIEW, Uri.parse(requestedUrl)).apply {
                    setPackage(DOCS_SPREADSHEET_PACKAGE)
                }.run(expandableTextView.context::startActivity)
                return
            }

            val isGooglePresentation = requestedUrl.startsWith(PRESENTATION_URL)

            if (isGooglePresentation && isPackageEnabled(
                    context = expandableTextView.context,
                    packageName = PRESENTATION_PACKAGE
                )
            ) {
                Intent(Intent.ACTION_VIEW, Uri.parse(requestedUrl)).apply {
                    setPackage(PRESENTATION_PACKAGE)
                }.run(expandableTextView.context::startActivity)
                return
            }


            // findNavController searches this view's ancestors for a NavController and throws if
            // there is none, so the text view must sit inside a navigation host; the link is
            // passed under the "url" key.
            expandableTextView.findNavController().navigate(
                R.id.webview_fragment_nav_graph,
                bundleOf("url" to url)
            )
        }
    }

    private companion object {
        const val DOCS_PACKAGE = "com.google.android.apps.docs"
        const val DRIVE_URL = "https://drive.google.com"

        const val DOCS_URL = "https://docs.google.com"

        const val DOCS_DOCUMENT_PACKAGE = "com.google.android.apps.docs.editors.docs"
        const val DOCUMENTS_URL = "$DOCS_URL/document"

        const val DOCS_SPREADSHEET_PACKAGE = "com.google.android.apps.docs.editors.sheets"
        const val DOCS_SPREADSHEET_URL = "$DOCS_URL/spreadsheet"

        const val PRESENTATION_PACKAGE = "com.google.android.apps.docs.editors.slides"
        const val PRESENTATION_URL = "$DOCS_URL/presentation"
    }
}
