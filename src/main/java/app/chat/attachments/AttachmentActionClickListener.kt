/*
 * Forwards a tap on an attachment's options button to the owning adapter's listener, passing the
 * adapter's message and the attachment plus a flag chosen by the click index.
 */
package app.chat.attachments

import android.view.View
import app.chat.models.AttachmentUI

internal class AttachmentActionClickListener(owner: MessageAttachmentsAdapter, attachment: AttachmentUI, clickIndex: Int): View.OnClickListener {

    private val owner = owner
    private val attachment = attachment
    private val clickIndex = clickIndex

    override fun onClick(view: View) {
        // Indices 0, 1 and 2 all pass false as the last argument; any other index, for example 3,
        // passes true.
        when (clickIndex) {
            0 -> owner.listener.onAttachmentOptionsClick(
                owner.message,
                attachment, false)
            1-> owner.listener.onAttachmentOptionsClick(
                owner.message,
                attachment, false)
            2 -> owner.listener.onAttachmentOptionsClick(
                owner.message,
                attachment, false)
            else -> owner.listener.onAttachmentOptionsClick(
                owner.message,
                attachment, true)
        }
    }
}
