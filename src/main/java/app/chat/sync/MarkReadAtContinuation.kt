package app.chat.sync

import app.chat.data.ReadReceiptEntity
import com.branelor.chat.provider.repository.remote.models.LastMessageReadAtDTO
import com.bumptech.glide.d_2

internal suspend fun markReadAt(
    repository: ChatThreadRepository,
    message: LastMessageReadAtDTO
) {
    // A missing thread or user id is stored as an empty string, so the receipt insert never
    // receives null.
    val threadId = message.threadId ?: ""
    val userId = message.userId ?: ""
    val readAt = d_2.P(message.lastMessageReadAt)
    repository.messagesThreadDao.insertReadReceipt(
        ReadReceiptEntity(threadId, "", userId, readAt)
    )
}
