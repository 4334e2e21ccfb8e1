/*
 * Calls the adapter's listener with onAttachmentOpened when index is 0 and onAttachmentDeleted for
 * any other index.
 */
package app.attachments.ui

import android.view.View
import app.chat.models.AttachmentUI

class DocumentAttachmentClickListener(
    private val adapter: DocumentAttachmentAdapter,
    private val attachment: AttachmentUI,
    private val index: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (index) {
            0 -> adapter.listener.onAttachmentOpened(attachment)
            else -> adapter.listener.onAttachmentDeleted(attachment)
        }
    }
}
