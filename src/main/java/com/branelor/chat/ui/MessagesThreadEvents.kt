package com.branelor.chat.ui

import app.chat.thread.MessageHolder
import com.branelor.chat.ui.models.MessageUI

/**
 * What the thread screen's view model tells its screen once (its eventFlow): sheets to open or
 * close, limits reached, and the list and message events (MessageHolder, the screen's ChatAction).
 */
abstract class MessagesThreadEvents {
    object MaxAttachmentsReached : MessageHolder()
    object OpenAttachmentPicker : MessageHolder()
    object HideFlagOptions : MessageHolder()
    data class ShowFlagOptions(val message: MessageUI) : MessageHolder()
    data class ShowFailedMessageOptions(val message: MessageUI) : MessageHolder()
}
