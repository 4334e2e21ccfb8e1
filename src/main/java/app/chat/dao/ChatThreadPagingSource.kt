/*
 * Serves the chat thread list through the positional DataSource API. Each page is the source query
 * wrapped with LIMIT and OFFSET, and each chat row comes back with the participant list attached
 * to its thread. loadInitial counts rows and reads the first page inside one transaction, and
 * loadRange reads later pages. Both hand their cursor to buildChatList, which walks the rows twice
 * so the participant lookup is batched. A table observer, added to the tracker at most once,
 * invalidates the source when a watched table changes.
 */
package app.chat.dao

import android.database.Cursor
import androidx.collection.ArrayMap
import androidx.paging.PositionalDataSource
import androidx.room.InvalidationTracker
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.util.getColumnIndexOrThrow
import app.chat.ChatEntity
import app.chat.data.ParticipantByChatThread
import app.chat.data.ParticipantEntity
import app.collect.state.DatabaseRef
import java.util.concurrent.atomic.AtomicBoolean

internal class ChatThreadPagingSource : PositionalDataSource<ParticipantByChatThread> {
    /**
     * Its value is cast to ChatRoomDatabase in buildChatList, for the participant lookup and the
     * wards converter, so it must hold that type by then.
     */
    private val databaseRef: DatabaseRef

    /**
     * The caller's query: its SQL is embedded in countQuery and limitOffsetQuery, and its
     * arguments are copied into every query built from them.
     */
    private val sqliteQuery: RoomSQLiteQuery

    private val db: RoomDatabase

    /**
     * The constructor sets this to false, which sends loadRange down the path without a
     * transaction.
     */
    private val inTransaction: Boolean

    private val countQuery: String

    private val limitOffsetQuery: String

    /**
     * The invalidation tracker holds this observer only weakly, so this field is what keeps it
     * alive for as long as the source lives.
     */
    private val observer: PagingObserver

    /**
     * Guards registerObserver so the observer is added once, even when several threads call it.
     */
    private val registered: AtomicBoolean = AtomicBoolean(false)

    public override val isInvalid: Boolean
        get() {
            // refreshVersionsSync runs pending table-change checks now, so an observer callback
            // can call invalidate before the flag is read.
            registerObserver()
            val tracker: InvalidationTracker = db.invalidationTracker
            tracker.refreshVersionsSync()
            return super.isInvalid
        }

    public override fun loadInitial(params: LoadInitialParams, callback: LoadInitialCallback<ParticipantByChatThread>) {
        registerObserver()
        var list: List<ParticipantByChatThread> = emptyList()
        var countedItems: Int = 0
        var firstLoadPosition: Int = 0
        var sqLiteQuery: RoomSQLiteQuery? = null
        var cursor: android.database.Cursor? = null
        // Counting and reading the page in one transaction keeps the total consistent with the
        // rows returned.
        db.beginTransaction()
        try {
            countedItems = countItems()
            // With zero rows no page query runs, and the callback gets an empty list at position 0
            // with a total of 0.
            if (countedItems != 0) {
                // The library helper snaps the requested start down to a page boundary and keeps
                // the window inside the counted rows.
                firstLoadPosition = PositionalDataSource.computeInitialLoadPosition(params, countedItems)
                // The size is cut to the rows left after the start. With 50 rows, a start of 40
                // and a requested 30, only 10 rows are loaded.
                val firstLoadSize: Int = PositionalDataSource.computeInitialLoadSize(
                        params,
                        firstLoadPosition,
                        countedItems,
                )
                sqLiteQuery = createPageQuery(firstLoadPosition, firstLoadSize)
                cursor = db.query(sqLiteQuery, null)
                list = buildChatList(cursor)
                db.setTransactionSuccessful()
            }
        } finally {
            // The cursor closes before the transaction ends, and the pooled query is released
            // last. All three steps run even if counting or reading throws.
            cursor?.close()
            db.endTransaction()
            sqLiteQuery?.release()
        }
        callback.onResult(list, firstLoadPosition, countedItems)
    }

    public override fun loadRange(params: LoadRangeParams, callback: LoadRangeCallback<ParticipantByChatThread>) {
        val list: List<ParticipantByChatThread>
        val sqLiteQuery_1: RoomSQLiteQuery = createPageQuery(
                params.startPosition,
                params.loadSize,
        )
        if (inTransaction) {
            var cursor: android.database.Cursor? = null
            db.beginTransaction()
            try {
                cursor = db.query(sqLiteQuery_1, null)
                list = buildChatList(cursor)
                db.setTransactionSuccessful()
            } finally {
                cursor?.close()
                db.endTransaction()
                sqLiteQuery_1.release()
            }
        } else {
            val cursor: android.database.Cursor = db.query(sqLiteQuery_1, null)
            try {
                list = buildChatList(cursor)
            } finally {
                cursor.close()
                sqLiteQuery_1.release()
            }
        }
        callback.onResult(list)
    }

    /**
     * The first pass makes one map entry for each distinct chat thread id, each holding an empty
     * list, so participants for the whole page go through one call instead of one per row. The
     * second pass builds each chat and pairs it with whatever list its thread id holds in the map
     * after that call.
     */
    private fun buildChatList(cursor: Cursor): ArrayList<ParticipantByChatThread> {
        val _cursorIndexOfChatThreadId: kotlin.Int = getColumnIndexOrThrow(cursor, "chatThreadId")
        val _cursorIndexOfTermId: kotlin.Int = getColumnIndexOrThrow(cursor, "term_id")
        val _cursorIndexOfClassId: kotlin.Int = getColumnIndexOrThrow(cursor, "class_id")
        val _cursorIndexOfChannel: kotlin.Int = getColumnIndexOrThrow(cursor, "channel")
        val _cursorIndexOfTitle: kotlin.Int = getColumnIndexOrThrow(cursor, "title")
        val _cursorIndexOfAttachmentCount: kotlin.Int = getColumnIndexOrThrow(cursor, "attachment_count")
        val _cursorIndexOfLastMessageContent: kotlin.Int = getColumnIndexOrThrow(cursor, "last_message_content")
        val _cursorIndexOfLastMessageSendAt: kotlin.Int = getColumnIndexOrThrow(cursor, "last_message_send_at")
        val _cursorIndexOfUnreadMessages: kotlin.Int = getColumnIndexOrThrow(cursor, "unread_messages")
        val _cursorIndexOfUnreadMessagesCount: kotlin.Int = getColumnIndexOrThrow(cursor, "unread_messages_count")
        val _cursorIndexOfTotalParticipants: kotlin.Int = getColumnIndexOrThrow(cursor, "total_participants")
        val _cursorIndexOfFlaggedMessage: kotlin.Int = getColumnIndexOrThrow(cursor, "flagged_message")
        val _cursorIndexOfFlagged: kotlin.Int = getColumnIndexOrThrow(cursor, "flagged")
        val _cursorIndexOfWards: kotlin.Int = getColumnIndexOrThrow(cursor, "wards")
        val _cursorIndexOfSentBy: kotlin.Int = getColumnIndexOrThrow(cursor, "sent_by")
        val _cursorIndexOfThreadType: kotlin.Int = getColumnIndexOrThrow(cursor, "thread_type")
        val _cursorIndexOfLastMessageReadAt: kotlin.Int = getColumnIndexOrThrow(cursor, "last_message_read_at")
        val _collectionParticipantEntity: ArrayMap<String, ArrayList<ParticipantEntity>?> = ArrayMap()
        while (cursor.moveToNext()) {
            val _tmpKey: String = cursor.getString(_cursorIndexOfChatThreadId)
            var _collection_tmpParticipantEntity: ArrayList<ParticipantEntity>? = _collectionParticipantEntity.getOrDefault(_tmpKey, null)
            if (_collection_tmpParticipantEntity == null) {
                _collection_tmpParticipantEntity = arrayListOf()
                _collectionParticipantEntity.put(_tmpKey, _collection_tmpParticipantEntity)
            }
        }
        // Position -1 is before the first row, so the next moveToNext in the second pass lands on
        // row 0.
        cursor.moveToPosition(-1)
        (databaseRef.value as ChatRoomDatabase).loadParticipantsByUserIds(_collectionParticipantEntity)
        val _result: ArrayList<ParticipantByChatThread> = ArrayList(cursor.count)
        while (cursor.moveToNext()) {
            val _tmpChat: ChatEntity
            // Nullable text columns are checked with isNull first. Int columns are read directly,
            // and 0/1 flags become booleans by comparing against 0.
            _tmpChat = ChatEntity(
                chatThreadId = if (cursor.isNull(_cursorIndexOfChatThreadId)) null else cursor.getString(_cursorIndexOfChatThreadId),
                termId = if (cursor.isNull(_cursorIndexOfTermId)) null else cursor.getString(_cursorIndexOfTermId),
                classId = if (cursor.isNull(_cursorIndexOfClassId)) null else cursor.getString(_cursorIndexOfClassId),
                channel = if (cursor.isNull(_cursorIndexOfChannel)) null else cursor.getString(_cursorIndexOfChannel),
                title = if (cursor.isNull(_cursorIndexOfTitle)) null else cursor.getString(_cursorIndexOfTitle),
                attachmentCount = cursor.getInt(_cursorIndexOfAttachmentCount),
                lastMessageContent = if (cursor.isNull(_cursorIndexOfLastMessageContent)) null else cursor.getString(_cursorIndexOfLastMessageContent),
                lastMessageSendAt = if (cursor.isNull(_cursorIndexOfLastMessageSendAt)) null else cursor.getString(_cursorIndexOfLastMessageSendAt),
                unreadMessages = cursor.getInt(_cursorIndexOfUnreadMessages) != 0,
                unreadMessagesCount = cursor.getInt(_cursorIndexOfUnreadMessagesCount),
                totalParticipants = cursor.getInt(_cursorIndexOfTotalParticipants),
                flaggedMessage = cursor.getInt(_cursorIndexOfFlaggedMessage),
                flagged = cursor.getInt(_cursorIndexOfFlagged) != 0,
                wards = (databaseRef.value as ChatRoomDatabase).converters.fromString(if (cursor.isNull(_cursorIndexOfWards)) null else cursor.getString(_cursorIndexOfWards)),
                sentBy = if (cursor.isNull(_cursorIndexOfSentBy)) null else cursor.getString(_cursorIndexOfSentBy),
                threadType = if (cursor.isNull(_cursorIndexOfThreadType)) null else cursor.getString(_cursorIndexOfThreadType),
                lastMessageReadAt = cursor.getLong(_cursorIndexOfLastMessageReadAt))
            val _tmpKey_2: String = cursor.getString(_cursorIndexOfChatThreadId)
            val _tmpParticipantsList_1: ArrayList<ParticipantEntity>? = _collectionParticipantEntity.getOrDefault(_tmpKey_2, null)
            // Rows with the same thread id receive the very same list object, so a change to one
            // row's participants shows in the others. A key with no list gets a new empty list
            // instead of null.
            _result.add(ParticipantByChatThread(_tmpChat,
                    if (_tmpParticipantsList_1 == null) {
                ArrayList<ParticipantEntity>()
            } else {
                _tmpParticipantsList_1
            }))
        }
        return _result
    }

    /**
     * The source SQL becomes a subquery, so the count honours its own filters. For example, SELECT
     * x FROM t WHERE a = ? becomes SELECT COUNT(*) FROM ( SELECT x FROM t WHERE a = ? ) with the
     * same single argument. A result with no row counts as 0.
     */
    public fun countItems(): Int {
        registerObserver()
        var sqLiteQuery: RoomSQLiteQuery? = null
        var cursor: android.database.Cursor? = null
        sqLiteQuery = RoomSQLiteQuery.acquire(countQuery, sqliteQuery.argCount)
        sqLiteQuery.copyArgumentsFrom(sqliteQuery)
        cursor = db.query(sqLiteQuery, null)
        return try {
            val _result: Int
            if (cursor.moveToFirst()) {
                _result = cursor.getInt(0)
            } else {
                _result = 0
            }
            _result
        } finally {
            cursor.close()
            sqLiteQuery.release()
        }
    }

    // The last two arguments are the LIMIT and OFFSET placeholders appended to the source query.
    private fun createPageQuery(offset: Int, limit: Int): RoomSQLiteQuery {
        val sqLiteQuery: RoomSQLiteQuery = RoomSQLiteQuery.acquire(limitOffsetQuery, sqliteQuery.argCount + 2)
        sqLiteQuery.copyArgumentsFrom(sqliteQuery)
        // Room binds arguments from index 1. For a source query with 2 arguments the new query
        // holds 4: the copy fills 1 and 2, the limit goes to 3 and the offset to 4.
        sqLiteQuery.bindLong(sqLiteQuery.argCount - 1, limit.toLong())
        sqLiteQuery.bindLong(sqLiteQuery.argCount, offset.toLong())
        return sqLiteQuery
    }

    private fun registerObserver() {
        // compareAndSet flips false to true for exactly one caller, and every later caller sees
        // true and skips the add.
        val result: Boolean = registered.compareAndSet(false, true)
        if (result) {
            db.invalidationTracker.addWeakObserver(observer)
        }
    }

    /**
     * The derived queries are plain strings built around sqliteQuery.sql, so that SQL must be a
     * single SELECT that still works as a subquery.
     */
    public constructor(
        databaseRef: DatabaseRef,
        db: RoomDatabase,
        sqliteQuery: RoomSQLiteQuery,
        vararg tables: kotlin.String,
    ) : super() {
        this.databaseRef = databaseRef
        this.db = db
        this.sqliteQuery = sqliteQuery
        this@ChatThreadPagingSource.inTransaction = false;
        this@ChatThreadPagingSource.countQuery = "SELECT COUNT(*) FROM ( " + sqliteQuery.sql +
                " )";
        this@ChatThreadPagingSource.limitOffsetQuery = "SELECT * FROM ( " + sqliteQuery.sql +
                " ) LIMIT ? OFFSET ?";
        this.observer = PagingObserver(tables)
        // Registration comes last because it uses db and observer, which must already be assigned.
        registerObserver();
    }

    /**
     * This is an inner class so onInvalidated can call the enclosing source's invalidate. A change
     * to any listed table discards the whole source, and the pager then needs a new one.
     */
    private inner class PagingObserver(
        tables: Array<out kotlin.String>,
    ) : InvalidationTracker.Observer(tables as Array<kotlin.String>) {
        public override fun onInvalidated(tables: Set<String>) {
            invalidate();
        }
    }
}
