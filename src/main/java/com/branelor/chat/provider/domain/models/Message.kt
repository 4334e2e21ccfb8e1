package com.branelor.chat.provider.domain.models

import app.chat.model.Participant
import app.translation.MessageAssociation
import app.translation.MessageType
import app.translation.Translation
import app.chat.data.ReadReceiptEntity

/**
 * A chat message of a thread. Status 1 is being sent, 2 failed, 3 sent; id and deliveryId are the
 * same string for a message this app sends.
 */
data class Message(
    val id: String = "",
    val deliveryId: String = "",
    val chatThreadId: String = "",
    val createdAt: String = "",
    val createdBy: Participant = Participant(),
    val association: MessageAssociation = MessageAssociation(),
    val messageAttachments: List<MessageAttachment> = emptyList(),
    val content: String = "",
    val status: Int = 0,
    val isFlagged: Boolean = false,
    val flagDetails: FlagDetails = FlagDetails(),
    val translation: Translation = Translation("", ""),
    val messageType: MessageType? = null,
    val markAsRead: Boolean = false,
    val visibility: String = "",
    /** Who has read the message (the stored read receipts). */
    val readReceipts: List<ReadReceiptEntity> = emptyList()
)
