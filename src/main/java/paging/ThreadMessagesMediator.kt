package paging

import androidx.paging.ExperimentalPagingApi
import androidx.paging.LoadType
import androidx.paging.PagingState
import androidx.paging.RemoteMediator
import androidx.room.withTransaction
import app.chat.RemoteKeys
import app.chat.data.MessageAndParticipant
import app.chat.sync.ChatThreadRepository
import app.chat.sync.markReadAt
import app.core.ErrorResource
import app.core.FeatureFlags
import app.core.SuccessResource
import com.branelor.chat.provider.repository.remote.models.ChatThreadMessagesDTO
import com.bumptech.glide.e_2
import java.io.IOException

/**
 * Loads a thread's messages page by page from the chat host into the local database, which the
 * thread screen pages from: the first page on refresh (it moves the thread's last read time),
 * then the page of the stored next token (table remote_keys) on each append, each with the members'
 * reads of the thread as read receipts. With the flag
 * rooms-messages-translations on, the host is asked to translate into [language] and to focus
 * on [lastMessageReadAt].
 */
@OptIn(ExperimentalPagingApi::class)
class ThreadMessagesMediator(
    private val repository: ChatThreadRepository,
    private val featureFlags: FeatureFlags,
    private val threadId: String,
    private val lastMessageReadAt: Long,
    private val language: String,
) : RemoteMediator<Int, MessageAndParticipant>() {

    override suspend fun load(
        loadType: LoadType,
        state: PagingState<Int, MessageAndParticipant>
    ): MediatorResult {
        val pageToken = when (loadType) {
            LoadType.REFRESH -> ""
            LoadType.PREPEND -> return MediatorResult.Success(endOfPaginationReached = true)
            LoadType.APPEND -> (repository.chatDaoHolder.getRemoteKeys(threadId) as RemoteKeys?)?.nextKey
                ?: return MediatorResult.Success(endOfPaginationReached = true)
        }
        val readAt = if (loadType == LoadType.REFRESH) "UPDATE_LAST_MESSAGE_READ_AT" else "IGNORE_LAST_MESSAGE_READ_AT"
        val result = e_2.c0 {
            if (featureFlags.isEnabled("rooms-messages-translations")) {
                repository.api.loadMessagesTranslated(
                    threadId, pageToken, "MESSAGES_FILTER_UNSPECIFIED", readAt, lastMessageReadAt, language
                )
            } else {
                repository.api.loadMessages(threadId, pageToken, "MESSAGES_FILTER_UNSPECIFIED", readAt)
            }
        }
        if (result !is SuccessResource) {
            return MediatorResult.Error(IOException((result as? ErrorResource)?.message))
        }
        val page = repository.mapper.toChatThreadMessages(result.data ?: ChatThreadMessagesDTO())
        val nextKey = page.nextPage?.takeIf { it.isNotEmpty() }
        repository.chatDaoHolder.insertRemoteKeys(RemoteKeys(threadId, nextKey, pageToken.ifEmpty { null }))
        // Storing the page drops the thread's read receipts (they cascade from its messages): the members' reads are
        // stored with it, in one transaction, so the list never shows them lost.
        repository.messagesThreadDao.database.withTransaction {
            repository.insertMessages(page.messages)
            result.data?.readReceipts.orEmpty().forEach { markReadAt(repository, it) }
        }
        return MediatorResult.Success(endOfPaginationReached = nextKey == null)
    }
}
