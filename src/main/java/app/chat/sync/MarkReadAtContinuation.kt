package app.chat.sync

import app.chat.ChatEntity
import app.chat.data.ReadReceiptEntity
import com.branelor.chat.provider.repository.remote.models.LastMessageReadAtDTO
import com.bumptech.glide.d_2
import kotlinx.coroutines.flow.first

internal suspend fun markReadAt(
    repository: ChatThreadRepository,
    message: LastMessageReadAtDTO
) {
    // A missing thread or user id is stored as an empty string, so the receipt insert never
    // receives null.
    val threadId = message.threadId ?: ""
    val userId = message.userId ?: ""
    val readAt = d_2.P(message.lastMessageReadAt)
    // The receipt is the thread's newest stored message's (the one the member read up to); none stored, none kept.
    val messageId = repository.messagesThreadDao.messagesFlow(threadId).first().firstOrNull()?.message?.messageId ?: return
    // A receipt's thread must be stored (its foreign key): a thread opened before the thread list stored it (one found,
    // not made here) gets a bare row, which the list's next save replaces, keeping the receipts.
    if (repository.messagesThreadDao.loadParticipantsByThread(threadId) == null) {
        repository.database.insertChatsWithParticipants(
            listOf(ChatEntity(threadId, null, null, null, null, 0, null, null, false, 0, 0, 0, false, emptyList(), null, null, 0L)), emptyList()
        )
    }
    repository.messagesThreadDao.insertReadReceipt(
        ReadReceiptEntity(threadId, messageId, userId, readAt)
    )
}
