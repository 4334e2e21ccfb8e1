package com.branelor.chat.ui.models

import android.os.Parcelable
import app.chat.models.AttachmentUI
import app.translation.MessageType
import kotlinx.parcelize.Parcelize

/**
 * A message as the thread screen shows it. Status 1 is being sent, 2 failed, 3 sent; a translated
 * message keeps its translation and the language it was translated to.
 */
@Parcelize
data class MessageUI(
    val deliveryId: String = "",
    val id: String = "",
    val content: String = "",
    var contentTranslation: String = "",
    val chatThreadId: String = "",
    val status: Int = 0,
    val createdAt: String = "",
    val createdBy: RecipientUI = RecipientUI(),
    val associationUI: AssociationUI? = null,
    val messageAttachments: List<AttachmentUI> = emptyList(),
    val isFlagged: Boolean = false,
    val flagDetails: FlagDetailsUI = FlagDetailsUI(),
    var isTranslated: Boolean = false,
    val translationLanguage: String = "",
    val messageType: MessageType = MessageType.MESSAGE_TYPE_DEFAULT,
    val markAsRead: Boolean = false,
    val visibility: String = ""
) : Parcelable
