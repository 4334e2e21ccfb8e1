package app.attachments.ui

import app.chat.models.AttachmentUI

/** What the message sender box (SenderCenterBox) asks of the screen that holds it: the thread screen. */
interface SenderBoxListener {
    fun openAttachmentsLibrary()
    fun onSendIconPressed()
    fun removePendingAttachment(attachment: AttachmentUI)
    fun removeSavedAttachment(attachment: AttachmentUI)
    fun openAttachmentPreview(attachment: AttachmentUI)
}
