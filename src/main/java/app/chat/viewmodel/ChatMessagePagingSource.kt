/*
 * Adapts a chat thread's attachment messages to string-keyed paging. Each page is fetched from the
 * repository by token, and a page's messages are flattened into one UI item per attachment,
 * stamped with its message's creation time.
 */
package app.chat.viewmodel

import app.chat.sync.ChatThreadRepository
import app.chat.models.AttachmentUI
import app.chat.thread.ChatMappers
import app.core.Resource2
import app.paging2.StringKeyPageSource
import app.translation.ChatThreadMessages
import kotlinx.coroutines.flow.Flow

/**
 * Paging source that loads chat thread messages by page token
 * and maps each message's attachments to UI models.
 */
class ChatMessagePagingSource(
    val repository: ChatThreadRepository,
    val mapper: ChatMappers,
    val chatId: String?
) : StringKeyPageSource() {

    /**
     * A blank page string is passed as a null messageToken.
     */
    override fun fetchPage(request: Int, page: String): Flow<Resource2<*>> =
        repository.attachmentMessagesFlow(chatId = chatId, messageToken = page.takeIf { !page.isNullOrBlank() })

    override fun toItems(data: Any): List<AttachmentUI> =
        (data as ChatThreadMessages?)?.messages?.flatMap { message ->
            message.messageAttachments.map { mapper.messageAttachmentToUI(it, message.createdAt) }
        } ?: emptyList()

    /**
     * The next-page token keys the following load; a null payload or a missing nextPage yields an
     * empty string.
     */
    override fun itemKeyOf(data: Any): String = (data as ChatThreadMessages?)?.nextPage ?: ""

    override fun itemPositionOf(data: Any): Int =
        com.bumptech.glide.d_2.O(
            (data as ChatThreadMessages?)?.messages
                ?.flatMap { it.messageAttachments }
                ?.size
        )
}
