/*
 * Binds DocumentFile values into DocumentFileViewHolder rows and checks the shown text, the size's
 * visibility and the event a click sends. Every row appends its events to one shared list, so a
 * single click must leave exactly one download event carrying the bound file.
 */
package app.documents2

import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import app.documents.databinding.DocumentItemBinding
import app.documents3.DocumentFileDownloadEvent
import com.branelor.materials.documents.ui.models.DocumentFile
import com.branelor.sanardo.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** A file row shows the name and the size, except a link's size; a tap on the row asks for the download. */
@RunWith(RobolectricTestRunner::class)
class DocumentFileRowTest {
    /**
     * bind takes the file and a callback that appends each raised event to events.
     */
    private fun row(file: DocumentFile, events: MutableList<Any?>) = DocumentFileViewHolder(DocumentItemBinding(
        LayoutInflater.from(ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_Branelor)).inflate(R.layout.documents_file_item, null))).apply { bind(file) { events += it } }

    @Test
    fun fileRowsShowNameAndSizeButLinksHideTheSize() {
        val events = mutableListOf<Any?>()
        val pdf = row(DocumentFile(name = "Syllabus.pdf", fileExtension = "pdf", fileSize = "512.0 KB"), events).binding
        // In this layout the name is in subtitleView and the size in titleView.
        assertEquals("Syllabus.pdf" to "512.0 KB", pdf.subtitleView.text.toString() to pdf.titleView.text.toString())
        assertEquals(View.VISIBLE, pdf.titleView.visibility)
        // A file with the link extension hides the size view.
        assertEquals(View.GONE, row(DocumentFile(name = "Site", fileExtension = "link"), events).binding.titleView.visibility)

        pdf.root.performClick()
        // The event hands back the same DocumentFile that was bound.
        assertEquals("Syllabus.pdf", ((events.single() as DocumentFileDownloadEvent).getDocument() as DocumentFile).name)
    }
}
