package app.chat.sync

import analytics.ChatMapper
import app.chat.api.ChatThreadApi
import app.chat.dao.ChatDao
import app.chat.dao.ChatDaoHolder
import app.chat.dao.ChatRoomDatabase
import app.chat.data.MessageAndParticipant
import app.chat.data.ParticipantChatThreadCrossRef
import app.core.ErrorResource
import app.core.FeatureFlags
import app.core.Resource
import app.core.SuccessResource
import logging.Logger
import app.notification.switchmap.SocketCommandSender
import app.notification.switchmap.SocketCommandSenderFactory
import app.translation.ThreadEntity
import com.branelor.chat.provider.domain.models.Message
import com.branelor.chat.ui.models.MessageUI
import com.branelor.chat.provider.repository.remote.models.LastMessageReadAtDTO
import com.branelor.chat.provider.repository.remote.models.ChatThreadMessagesDTO
import com.branelor.chat.provider.repository.remote.models.ChatThreadDTO
import com.bumptech.glide.e_2
import com.google.gson.Gson
import java.util.Locale
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.flowOn
import options.DocumentOptionsMapper
import rooms.RoomsInfoRepository
import kotlinx.coroutines.flow.flow

/**
 * One chat thread's messages: the chat API, the local chat database and the thread's socket. The
 * calls themselves are the functions of this package that take the repository (sendMessage,
 * findChatThreadFunction, markReadAt, messagesFlow...); this class holds what they share.
 */
class ChatThreadRepository(
    @JvmField val api: ChatThreadApi,
    @JvmField val mapper: ChatMapper,
    val messagesThreadDao: ChatDao,
    val database: ChatRoomDatabase,
    val chatDaoHolder: ChatDaoHolder,
    val webSocketFactory: SocketCommandSenderFactory,
    val roomsInfoRepository: RoomsInfoRepository,
    val dispatchers: DocumentOptionsMapper,
    val featureFlags: FeatureFlags,
) {
    /** Socket updates are handled here, apart from the screen that started them. */
    val coroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    val gson = Gson()

    /** The open socket of each thread (by thread id), shared by every collector of that thread. */
    val pendingRequests = HashMap<String, SocketCommandSender>()

    /** The id of this repository's socket subscription. */
    val chatThreadMercuryId: String = UUID.randomUUID().toString()

    /** A message of this user that came back on the socket after it was sent. */
    val newMessage = MutableSharedFlow<Message>(extraBufferCapacity = 1)

    fun logError(t: Throwable?) {
        Logger.d("Error Occurred : ${t?.message}")
    }

    /** The stored messages (with their senders) as domain messages. */
    fun transform(records: List<MessageAndParticipant>): List<Message> = records.map(mapper::mapMessage)

    /** Sends the message; the last read time moves only when asked. */
    suspend fun updateMessageFlag(message: Message, updateLastMessageReadAt: Boolean) =
        e_2.c0 { sendMessage(message, updateLastMessageReadAt) }

    /** The thread of the class with these members, if one was started (else the server's not-found error). */
    suspend fun createChatThread(chatName: String, chatThreadId: String, userIds: List<String>): Resource<ThreadEntity> =
        when (val found = e_2.c0 { findChatThreadFunction(this, chatName, chatThreadId, userIds) }) {
            is SuccessResource -> SuccessResource(found.data?.let { ThreadEntity(it.id.orEmpty()) })
            is ErrorResource -> ErrorResource(null, found.message, found.errorCode)
            else -> ErrorResource(null)
        }

    /**
     * Stores a thread made here (the create's answer) with its members, as the thread list's save stores a listed one, so its
     * header, members and seen-by read them before the list is saved again; the thread as stored.
     */
    suspend fun saveThread(made: ChatThreadDTO): ThreadEntity {
        val thread = ThreadEntity(made.id.orEmpty(), made.participants.orEmpty().let { all -> all.map { mapper.mapParticipant(it, all) } })
        database.insertChatsWithParticipants(listOf(mapper.toChatEntity(thread).copy(classId = made.classId)), mapper.toParticipantEntities(thread.participants))
        database.insertParticipantCrossRefs(thread.participants.map { ParticipantChatThreadCrossRef(thread.id, it.userId) })
        return thread
    }

    /** A read receipt from the socket (channel 2). */
    suspend fun onLastMessageReadEvent(body: String?) {
        markReadAt(this, gson.fromJson(body, LastMessageReadAtDTO::class.java))
        updates.emit(2)
    }

    /** A thread's members as stored with it (the members screen): loading, then the list. */
    fun getChatParticipants(chatThreadId: String) = chatParticipantsFlow(this, chatThreadId)

    /**
     * Translates the message into the device's language (as the thread screen's translate does)
     * and stores the translation with it; a failed call leaves the message as it is.
     */
    suspend fun translateMessage(message: MessageUI) {
        val language = Locale.getDefault().language
        val result = e_2.c0 { getTranslatedMessage(message.id, language) }
        if (result is SuccessResource) messagesThreadDao.updateTranslation(result.data?.content.orEmpty(), language, message.deliveryId)
    }

    /** Drops the stored translation, so the message shows its own text again (a translated message is one with a translation). */
    suspend fun showOriginalText(message: MessageUI) {
        messagesThreadDao.updateTranslation("", "", message.deliveryId)
    }

    /** The stored message with this message id (the retry worker's lookup), as a domain message. */
    suspend fun getChatThread(messageId: String): Message =
        mapper.mapMessage(messagesThreadDao.getMessageById(messageId) as MessageAndParticipant)

    /** Removes a message from the stored ones (the failed-message sheet's delete). */
    suspend fun deleteMessage(message: MessageUI) {
        messagesThreadDao.deleteMessage(message.deliveryId)
    }

    /** One page of the thread's messages that carry attachments (a blank token asks for the first page): loading, then the page or the error. */
    fun attachmentMessagesFlow(chatId: String?, messageToken: String?) =
        attachmentMessagesFlow(this, chatId.orEmpty(), messageToken.orEmpty())

    /** Stores the messages, each replacing the stored one with its delivery id. */
    suspend fun insertMessages(messages: List<Message>) {
        messagesThreadDao.insertMessages(messages.map(mapper::toMessageEntity))
    }

    /** Stores the message as it stands (its status: 1 sending, 2 failed, 3 sent), replacing the stored one. */
    suspend fun sendMessage(message: Message) = insertMessages(listOf(message))

    /**
     * Sends a stored message again (the failed-message sheet's resend): stored as sending (1),
     * posted (moving the thread's last read time), then stored as sent (3) or failed (2).
     */
    suspend fun resendMessage(message: MessageUI) {
        val sending = getChatThread(message.deliveryId).copy(status = 1)
        sendMessage(sending)
        val sent = updateMessageFlag(sending, true) is SuccessResource
        sendMessage(sending.copy(status = if (sent) 3 else 2))
    }

    /** Who has seen the message (the seen-by screen's members): one list, from the stored read receipts, read off the main thread. */
    fun observeDeliveryList(message: Message) = flow { collectDeliveryList(message, this) }.flowOn(Dispatchers.IO)
    /** A stored message whose status (1 sending, 2 failed, 3 sent) a resend is about to change, as the resend reports it. */
    val messageStatusChanges = MutableSharedFlow<Message>(extraBufferCapacity = 1)

    /** Reports the message with its status before a resend stores it. */
    suspend fun onMessageStatusChanged(message: Message) = messageStatusChanges.emit(message)

    /** The socket channel of each read receipt stored (2): the seen-by screen looks again at who read the message. */
    val updates = MutableSharedFlow<Int>(extraBufferCapacity = 1)

    /** The thread the screen last loaded (subscribeToChatThread keeps it): the one saveDraft and refreshMessages act on. */
    var loadedThreadId: String? = null

    /** The text left in each thread's message box (by thread id), kept while the app runs. */
    val drafts = HashMap<String, String>()

    /** Keeps the text as the loaded thread's draft (nothing is kept when no thread was loaded). */
    fun saveDraft(text: String) {
        loadedThreadId?.let { drafts[it] = text }
    }

    /** Fetches the loaded thread's newest page (as the first page does, it moves the last read time) and stores its messages; a failed call changes nothing. */
    suspend fun refreshMessages() {
        val threadId = loadedThreadId ?: return
        val result = loadNewestPage(threadId)
        if (result is SuccessResource) insertMessages(mapper.toChatThreadMessages(result.data ?: ChatThreadMessagesDTO()).messages)
    }

    /** A thread's newest page, asked for so that it moves the user's last read time (the refresh and the socket's read marking). */
    suspend fun loadNewestPage(threadId: String) =
        e_2.c0 { api.loadMessages(threadId, "", "MESSAGES_FILTER_UNSPECIFIED", "UPDATE_LAST_MESSAGE_READ_AT") }
}
