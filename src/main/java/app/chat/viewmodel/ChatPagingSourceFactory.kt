package app.chat.viewmodel

import app.chat.sync.ChatThreadRepository
import app.chat.models.AttachmentUI
import app.chat.thread.ChatMappers
import app.paging2.PagingViewModel
import app.paging2.StringKeyPageSource

/**
 * Creates chat message paging sources.
 * Holds a mutable [chatId] that each new source is created with.
 */
class ChatPagingSourceFactory(
    val repository: ChatThreadRepository,
    val mapper: ChatMappers
) : PagingViewModel(1) {

    /**
     * Read only when a source is created, so a change takes effect on the next source, not the
     * current one.
     */
    var chatId: String? = null

    override fun createSecondaryState(): StringKeyPageSource =
        ChatMessagePagingSource(repository, mapper, chatId)
}
