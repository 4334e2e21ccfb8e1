package app.chat.dao

import androidx.collection.ArrayMap
import androidx.paging.DataSource
import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import androidx.room.util.appendPlaceholders
import androidx.room.util.newStringBuilder
import androidx.room.util.query
import app.chat.ChatEntity
import app.chat.data.ParticipantByChatThread
import app.chat.data.ParticipantChatThreadCrossRef
import app.chat.data.ParticipantEntity
import app.collect.state.DatabaseRef
import com.branelor.chat.provider.repository.local.MessagesListDB
import java.util.concurrent.Callable
import app.workdb.DeleteStatement

/**
 * The chat database's DAO for the thread list: threads with their participants and the
 * thread/participant cross references (inserts replace existing rows), and the participant lookup
 * the list's paging source uses.
 */
class ChatRoomDatabase(private val __db: MessagesListDB) {
    /** The database this DAO runs its queries on. */
    @JvmField
    val database: MessagesListDB = __db

    val converters: ChatConverters = ChatConverters()

    private val __insertionAdapterOfChatEntity = ChatInsertAdapter(this, __db, 0)

    private val __insertionAdapterOfParticipantChatThreadCrossRef = ChatInsertAdapter(this, __db, 1)

    private val __insertionAdapterOfParticipantEntity = ChatInsertAdapter(this, __db, 2)

    /** Threads and participants in one transaction. */
    suspend fun insertChatsWithParticipants(chats: List<ChatEntity>, participants: List<ParticipantEntity>) {
        CoroutinesRoom.execute(__db, true, Callable {
            __db.beginTransaction()
            try {
                __insertionAdapterOfChatEntity.insert(chats)
                __insertionAdapterOfParticipantEntity.insert(participants)
                __db.setTransactionSuccessful()
            } finally {
                __db.endTransaction()
            }
        })
    }

    suspend fun insertParticipantCrossRefs(crossRefs: List<ParticipantChatThreadCrossRef>) {
        CoroutinesRoom.execute(__db, true, Callable {
            __db.beginTransaction()
            try {
                __insertionAdapterOfParticipantChatThreadCrossRef.insert(crossRefs)
                __db.setTransactionSuccessful()
            } finally {
                __db.endTransaction()
            }
        })
    }

    /**
     * Fills each thread's list (keys are thread ids, lists the caller's) with the participants
     * joined to it through the cross references, in chunks of 999 threads.
     */
    fun loadParticipantsByUserIds(_map: ArrayMap<String, ArrayList<ParticipantEntity>?>) {
        val __mapKeySet = _map.keys
        if (__mapKeySet.isEmpty()) {
            return
        }
        if (_map.size > 999) {
            var _tmpInnerMap = ArrayMap<String, ArrayList<ParticipantEntity>?>(999)
            var _tmpIndex = 0
            var _mapIndex = 0
            val _limit = _map.size
            while (_mapIndex < _limit) {
                _tmpInnerMap[_map.keyAt(_mapIndex)] = _map.valueAt(_mapIndex)
                _mapIndex++
                _tmpIndex++
                if (_tmpIndex == 999) {
                    loadParticipantsByUserIds(_tmpInnerMap)
                    _tmpInnerMap = ArrayMap(999)
                    _tmpIndex = 0
                }
            }
            if (_tmpIndex > 0) {
                loadParticipantsByUserIds(_tmpInnerMap)
            }
            return
        }
        val _stringBuilder = newStringBuilder()
        _stringBuilder.append("SELECT `ParticipantEntity`.`userId` AS `userId`,`ParticipantEntity`.`participantId` AS `participantId`,`ParticipantEntity`.`first_name` AS `first_name`,`ParticipantEntity`.`last_name` AS `last_name`,`ParticipantEntity`.`email` AS `email`,`ParticipantEntity`.`avatar_url` AS `avatar_url`,`ParticipantEntity`.`type` AS `type`,`ParticipantEntity`.`wards` AS `wards`,_junction.`chatThreadId` FROM `ParticipantChatThreadCrossRef` AS _junction INNER JOIN `ParticipantEntity` ON (_junction.`userId` = `ParticipantEntity`.`userId`) WHERE _junction.`chatThreadId` IN (")
        val _inputSize = __mapKeySet.size
        appendPlaceholders(_stringBuilder, _inputSize)
        _stringBuilder.append(")")
        val _stmt = RoomSQLiteQuery.acquire(_stringBuilder.toString(), _inputSize)
        var _argIndex = 1
        for (_item in __mapKeySet) {
            _stmt.bindString(_argIndex, _item)
            _argIndex++
        }
        val _cursor = query(__db, _stmt, false)
        try {
            while (_cursor.moveToNext()) {
                // Column 8 is the junction's chatThreadId: the row's thread key.
                val _tmpRelation = _map[_cursor.getString(8)]
                _tmpRelation?.add(ParticipantEntity(_cursor.getString(0), _cursor.getString(1), _cursor.getString(2),
                    _cursor.getString(3), _cursor.getString(4), _cursor.getString(5), _cursor.getString(6), _cursor.getString(7)))
            }
        } finally {
            _cursor.close()
        }
    }

    /** The threads of a class with their participants, newest last message first, paged. */
    fun getChats(classId: String): DataSource.Factory<Int, ParticipantByChatThread> {
        val _sql = "SELECT * FROM chats WHERE class_id = ? ORDER BY last_message_send_at DESC"
        val _statement = RoomSQLiteQuery.acquire(_sql, 1)
        _statement.bindString(1, classId)
        return object : DataSource.Factory<Int, ParticipantByChatThread>() {
            override fun create(): DataSource<Int, ParticipantByChatThread> =
                ChatThreadPagingSource(DatabaseRef(this@ChatRoomDatabase), __db, _statement,
                    "ParticipantChatThreadCrossRef", "ParticipantEntity", "chats")
        }
    }
    private val __preparedStmtOfDeleteChats = DeleteStatement(this, __db, 1)

    /** Deletes the stored threads of a class (the list's pages come back from the server). */
    suspend fun deleteChats(classId: String) {
        CoroutinesRoom.execute(__db, true, Callable {
            val _stmt = __preparedStmtOfDeleteChats.acquire()
            _stmt.bindString(1, classId)
            __db.beginTransaction()
            try {
                _stmt.executeUpdateDelete()
                __db.setTransactionSuccessful()
            } finally {
                __db.endTransaction()
                __preparedStmtOfDeleteChats.release(_stmt)
            }
        })
    }

    /** The chats' insert adapter, as DatabaseTask 1 (a loaded thread's row) writes with it. */
    @JvmField
    internal val chatInsertAdapter = __insertionAdapterOfChatEntity

    /** The cross references' insert adapter, as DatabaseTask 2 (a list of thread/participant pairs) writes with it. */
    @JvmField
    internal val bulkInsertAdapter = __insertionAdapterOfParticipantChatThreadCrossRef
}
