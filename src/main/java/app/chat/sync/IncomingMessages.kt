package app.chat.sync

import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import androidx.room.util.query
import app.chat.dao.ChatDao
import app.chat.dao.MessagePagingSource
import app.chat.data.MessageAndParticipant
import app.core.ErrorResource
import app.core.Resource2
import app.core.SuccessResource
import app.flow.FlowSupport
import app.translation.TranslatedMessage
import com.branelor.chat.provider.domain.models.Message
import com.bumptech.glide.e_2
import java.util.concurrent.Callable
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * The stored messages of a thread, newest first, each with its sender and its thread's read
 * receipts (as the thread screen pages them), again on every change of their tables.
 */
fun ChatDao.messagesFlow(threadId: String?): Flow<List<MessageAndParticipant>> {
    val statement = RoomSQLiteQuery.acquire("SELECT * FROM MessageEntity WHERE chat_thread_id = ? ORDER BY created_at DESC", 1)
    statement.bindString(1, threadId.orEmpty())
    val tables = arrayOf("ParticipantEntity", "ReadReceiptEntity", "MessageEntity")
    val rows = MessagePagingSource(this, statement, database, *tables)
    return CoroutinesRoom.createFlow(database, true, tables, object : Callable<List<MessageAndParticipant>> {
        override fun call(): List<MessageAndParticipant> =
            query(database, statement, false, null).use { rows.buildMessageList(it) }

        protected fun finalize() {
            statement.release()
        }
    })
}

/** Collects the flow, running the action on each value. */
suspend fun <T> FlowSupport.collect(flow: Flow<T>, action: suspend (T) -> Unit) = flow.collect(action)

/** The message translated into the language (POST v1/messages/{id}/translate), once: the translation or the call's error. */
fun ChatThreadRepository.fetchTranslation(messageId: String, language: String): Flow<Resource2<TranslatedMessage>> = flow {
    when (val result = e_2.c0 { getTranslatedMessage(messageId, language) }) {
        is SuccessResource -> emit(SuccessResource(TranslatedMessage(result.data?.messageId.orEmpty(), result.data?.content.orEmpty())))
        is ErrorResource -> emit(ErrorResource(null, result.message, result.errorCode))
        else -> emit(ErrorResource(null))
    }
}

/** Stores the message with the translation the call gave (an empty one when it failed). */
internal suspend fun applyTranslation(repository: ChatThreadRepository, message: Message, translation: Resource2<TranslatedMessage>) =
    repository.updateMessageLanguage(message, translation)

/** Stores the message as it came (untranslated). */
suspend fun ChatThreadRepository.saveMessage(message: Message) = sendMessage(message)

/**
 * Marks the thread read for the user: its first page is asked for, and its newest message is marked
 * read (POST v1/messages/mark_as_read), which moves the user's last read time; a failed page marks nothing.
 */
internal suspend fun markThreadRead(repository: ChatThreadRepository, threadId: String?) {
    val page = repository.loadNewestPage(threadId.orEmpty())
    (page as? SuccessResource)?.data?.messages?.maxByOrNull { it.createdAt.orEmpty() }?.id?.let { MarkMessageAsReadCall(repository, it).call() }
}
