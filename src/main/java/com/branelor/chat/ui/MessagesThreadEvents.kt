package com.branelor.chat.ui

import com.branelor.chat.ui.models.MessageUI

/** What the thread screen's view model tells its screen once: sheets to open or close, limits reached. */
sealed class MessagesThreadEvents {
    object MaxAttachmentsReached : MessagesThreadEvents()
    object OpenAttachmentPicker : MessagesThreadEvents()
    object HideFlagOptions : MessagesThreadEvents()
    data class ShowFlagOptions(val message: MessageUI) : MessagesThreadEvents()
    data class ShowFailedMessageOptions(val message: MessageUI) : MessagesThreadEvents()
}
