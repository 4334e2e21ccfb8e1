/*
 * Turns a click into an event for one DocumentFile. Type 0 sends a DocumentFileOpenEvent, and
 * every other value, including 1, sends a DocumentFileDownloadEvent to the shared listener.
 */
package app.documents2

import android.view.View
import com.branelor.materials.documents.ui.models.DocumentFile
import app.documents3.DocumentFileDownloadEvent
import app.documents3.DocumentFileOpenEvent

class DocumentItemClickListener(
    private val documentClickListener: (Any?) -> Unit,
    private val file: DocumentFile,
    private val type: Int,
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when(type) {
            0 -> {
                documentClickListener(DocumentFileOpenEvent(file))
            }
            else -> documentClickListener(DocumentFileDownloadEvent(file))
        }
    }
}
