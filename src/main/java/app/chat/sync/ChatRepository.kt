package app.chat.sync

import app.chat.api.ChatListApi
import androidx.collection.ArrayMap
import androidx.room.withTransaction
import app.chat.dao.ChatRoomDatabase
import app.chat.data.ReadReceiptEntity
import app.chat.data.ParticipantChatThreadCrossRef
import app.chat.data.ParticipantEntity
import analytics.ChatMapper
import app.translation.ThreadEntity
import app.classes.ClassesRepository
import app.auth.repository.AuthRepository
import logging.Logger
import app.network.NetworkMonitor
import rooms.RoomsInfoRepository
import app.notification.switchmap.SocketCommandSenderFactory
import app.notification.switchmap.SocketCommandSender
import com.google.gson.Gson
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flow

class ChatRepository @Inject constructor(
    internal var api: ChatListApi,
    private val database: ChatRoomDatabase,
    val mapper: ChatMapper,
    private val classesRepository: ClassesRepository,
    roomsInfoRepository: RoomsInfoRepository,
    private val networkMonitor: NetworkMonitor,
    val webSocketFactory: SocketCommandSenderFactory,
    private val authRepository: AuthRepository,
) {
    /**
     * Captured once at construction, so later changes to roomsInfo are not seen by observeChats.
     */
    val domain: String = classesRepository.selectedClass.value.data.classId
    private val _tokenState = MutableStateFlow<String?>(null)
    val tokenState: StateFlow<String?> = _tokenState
    val pendingRequests = HashMap<String, SocketCommandSender>()
    val activeSubscriptions = HashMap<String, String>()
    /** Writes the socket's subscription commands. */
    val gson = Gson()


    companion object {
        val CHAT_TYPES = listOf(
            1,
            3,
            4,
            6,
            8
        )
    }

    fun logError(t: Throwable?) {
        Logger.d("Error Occurred : ${t?.message}")
    }

    /**
     * Fetches one page of 20 chats starting at token; a null token requests the first page.
     */
    fun observeChats(token: String?, bypassCache: Boolean) = flow {
        emit(api.loadChatThreads(token.orEmpty(), 20))
    }

    /**
     * Unlike domain, this is read from the selected class on every access.
     */
    val _domain: String
        get() = classesRepository.selectedClass.value.let {
            it.data.classId
        }

    /**
     * Participants of all chats are collected into one list before the combined insert.
     */
    suspend fun saveChats(chats: List<ThreadEntity>) {
        val entities = chats.map { chat -> mapper.toChatEntity(chat).copy(classId = _domain) }

        val participants = mutableListOf<ParticipantEntity>()
        chats.forEach { chat ->
            participants.addAll(mapper.toParticipantEntities(chat.participants))
        }

        // Cross references are written after chats and participants are inserted. Replacing a thread's row drops its
        // read receipts (they cascade from it): they are stored again with it, in one transaction.
        database.database.withTransaction {
            val receipts = ArrayMap<String, ArrayList<ReadReceiptEntity>>().apply { entities.forEach { put(it.chatThreadId, ArrayList()) } }
            database.database.chatDao().loadReadReceipts(receipts)
            database.insertChatsWithParticipants(entities, participants)
            receipts.values.flatten().forEach { database.database.chatDao().insertReadReceipt(it) }
        }

        chats.forEach { chat ->
            database.insertParticipantCrossRefs(
                chat.participants.map { participant ->
                    ParticipantChatThreadCrossRef(chat.id, participant.userId)
                })
        }
    }

    /**
     * Setting null ends paging, so a repeated token cannot refetch the same page in a loop.
     */
    fun updateToken(token: String) {
        // A token equal to the stored one, or an empty one, clears the stored token.
        val isSameToken = token == tokenState.value
        if (!isSameToken && token.length > 0) {
            _tokenState.value = token
        } else {
            _tokenState.value = null
        }
    }

    /** The signed-in user's id (the user_id of the token), with which the thread list leaves the user out of a thread's members. */
    val userId: String?
        get() = authRepository.userId.value

    /** The thread list's DAO (the threads of a class with their members). */
    val chatDao: ChatRoomDatabase
        get() = database

    /** The selected class, whose threads the list shows. */
    fun currentClassId(): String = _domain

    /** The thread list's API (its pages of threads). */
    val chatApi: ChatListApi
        get() = api
    /** The threads list's sync state. */
    val chatSettings = ChatSettings()

    /** Clears the selected class's stored threads. */
    suspend fun forceClearMessages() = database.deleteChats(_domain)
}
