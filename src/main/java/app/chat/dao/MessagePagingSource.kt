/*
 * Supplies pages of messages to Paging 3, using integer positions as keys; each message comes with
 * its creator and the read receipts of its thread. load runs on the database's query executor. The
 * first call counts rows and reads the page in one transaction, then caches the count; later calls
 * reuse that count and afterwards check whether the tables changed. buildMessageList turns a page
 * cursor into results, batching the creator and read-receipt lookups through the dao. A
 * thread-safe observer on the given tables calls invalidate when any of them changes.
 */
package app.chat.dao

import android.database.Cursor
import androidx.collection.ArrayMap
import androidx.paging.PagingSource
import androidx.paging.PagingState
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.paging.util.ThreadSafeInvalidationObserver
import androidx.room.paging.util.queryDatabase
import androidx.room.paging.util.queryItemCount
import kotlinx.coroutines.asCoroutineDispatcher
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.withTransaction
import app.chat.data.AssociationEntity
import app.chat.data.FlagDetailsEntity
import app.chat.data.MessageAndParticipant
import app.chat.data.MessageEntity
import app.chat.data.ParticipantEntity
import app.chat.data.ReadReceiptEntity
import app.chat.data.ReporterEntity
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.withContext
import kotlin.math.max

/**
 * dao serves buildMessageList for the creator lookup, the read-receipt lookup and attachment
 * parsing. tables names what the observer watches.
 */
internal class MessagePagingSource(
    private val dao: ChatDao,
    sqliteQuery: RoomSQLiteQuery,
    db: RoomDatabase,
    vararg tables: kotlin.String,
) : PagingSource<kotlin.Int, MessageAndParticipant>() {
    private val sqliteQuery: RoomSQLiteQuery

    private val db: RoomDatabase

    /**
     * Holds -1 until the first load has counted the rows. Nothing in this class resets it, so
     * later loads page against that first count until invalidation replaces the source.
     */
    private val itemCount: AtomicInteger

    private val observer: ThreadSafeInvalidationObserver

    /**
     * Lets the pager jump to a distant position instead of loading every page in between,
     * restarting from getRefreshKey.
     */
    public override val jumpingSupported: Boolean
        get() = true

    public override fun getRefreshKey(state: PagingState<kotlin.Int, MessageAndParticipant>): kotlin.Int? {
        val anchorPosition: kotlin.Int? = state.anchorPosition
        // Centres the refresh window on the anchor. With anchorPosition 45 and initialLoadSize 30
        // the key is 30; with an anchor of 10 it would be -5, which is clamped to 0. No anchor yet
        // yields null.
        return if (anchorPosition != null) max(0, anchorPosition - state.config.initialLoadSize / 2) else null
    }

    public override suspend fun load(params: LoadParams<kotlin.Int>): LoadResult<kotlin.Int, MessageAndParticipant> {
        // Reads run on the database's query executor, not the caller's dispatcher.
        // registerIfNecessary adds the observer only the first time it is needed.
        return withContext (db.queryExecutor.asCoroutineDispatcher()) {
            observer.registerIfNecessary(db)
            // The count is read once, so the branch taken and the page query use the same value.
            val tempCount: kotlin.Int = itemCount.get()
            if (tempCount == -1) {
                // First load counts the rows in the same transaction as the page query.
                db.withTransaction {
                    // queryDatabase turns the key and load size into LIMIT and OFFSET over the
                    // source query. It uses the count to report how many items lie before and
                    // after the page.
                    val count: kotlin.Int = queryItemCount(sqliteQuery, db)
                    itemCount.set(count)
                    queryDatabase(params, sqliteQuery, db, count, null, ::buildMessageList)
                }
            } else {
                val result: LoadResult<kotlin.Int, MessageAndParticipant> =
                        queryDatabase(params, sqliteQuery, db, tempCount, null, ::buildMessageList)
                // After a read with the cached count, pending table changes are checked. If one
                // fired the observer and invalidated the source, the page is discarded and Invalid
                // tells the pager to start over with a new source.
                db.invalidationTracker.refreshVersionsSync()
                if (invalid) LoadResult.Invalid<kotlin.Int, MessageAndParticipant>() else result
            }
        }
    }

    /**
     * Reads the page cursor twice. The first pass gathers distinct creator ids and chat thread ids
     * as map keys, so the dao loads creators and read receipts for the whole page in two calls.
     * The second pass builds each row from the column indexes looked up once here.
     */
    internal fun buildMessageList(cursor: Cursor): ArrayList<MessageAndParticipant> {
        val _cursorIndexOfId: kotlin.Int = getColumnIndexOrThrow(cursor, "id")
        val _cursorIndexOfMessageId: kotlin.Int = getColumnIndexOrThrow(cursor, "message_id")
        val _cursorIndexOfBackendId: kotlin.Int = getColumnIndexOrThrow(cursor, "backendId")
        val _cursorIndexOfChatThreadId: kotlin.Int = getColumnIndexOrThrow(cursor, "chat_thread_id")
        val _cursorIndexOfContent: kotlin.Int = getColumnIndexOrThrow(cursor, "content")
        val _cursorIndexOfCreatedAt: kotlin.Int = getColumnIndexOrThrow(cursor, "created_at")
        val _cursorIndexOfAttachments: kotlin.Int = getColumnIndexOrThrow(cursor, "attachments")
        val _cursorIndexOfStatus: kotlin.Int = getColumnIndexOrThrow(cursor, "status")
        val _cursorIndexOfCreatedBy: kotlin.Int = getColumnIndexOrThrow(cursor, "created_by")
        val _cursorIndexOfFlagged: kotlin.Int = getColumnIndexOrThrow(cursor, "flagged")
        val _cursorIndexOfFlagId: kotlin.Int = getColumnIndexOrThrow(cursor, "flag_id")
        val _cursorIndexOfMessageType: kotlin.Int = getColumnIndexOrThrow(cursor, "messageType")
        val _cursorIndexOfVisibility: kotlin.Int = getColumnIndexOrThrow(cursor, "visibility")
        val _cursorIndexOfTranslatedContent: kotlin.Int = getColumnIndexOrThrow(cursor,
                "translatedContent")
        val _cursorIndexOfTranslatedLanguage: kotlin.Int = getColumnIndexOrThrow(cursor,
                "translatedLanguage")
        val _cursorIndexOfAssociationId: kotlin.Int = getColumnIndexOrThrow(cursor, "association_id")
        val _cursorIndexOfTitle: kotlin.Int = getColumnIndexOrThrow(cursor, "title")
        val _cursorIndexOfType: kotlin.Int = getColumnIndexOrThrow(cursor, "association_type")
        val _cursorIndexOfFlagStatus: kotlin.Int = getColumnIndexOrThrow(cursor,
                "flag_details_flag_status")
        val _cursorIndexOfMessageFlagId: kotlin.Int = getColumnIndexOrThrow(cursor,
                "flag_details_message_flag_id")
        val _cursorIndexOfResolvedAt: kotlin.Int = getColumnIndexOrThrow(cursor,
                "flag_details_resolved_at")
        val _cursorIndexOfResolutionType: kotlin.Int = getColumnIndexOrThrow(cursor,
                "flag_details_resolution_type")
        val _cursorIndexOfReporterId: kotlin.Int = getColumnIndexOrThrow(cursor,
                "flag_details_reporter_id")
        val _cursorIndexOfFirstName: kotlin.Int = getColumnIndexOrThrow(cursor,
                "flag_details_reporter_first_name")
        val _cursorIndexOfLastName: kotlin.Int = getColumnIndexOrThrow(cursor,
                "flag_details_reporter_last_name")
        val _cursorIndexOfFriendlyId: kotlin.Int = getColumnIndexOrThrow(cursor,
                "flag_details_reporter_friendly_id")
        val _cursorIndexOfUserId: kotlin.Int = getColumnIndexOrThrow(cursor,
                "flag_details_reporter_user_id")
        // Creator keys start with null values. The second pass reads whatever each key holds after
        // loadParticipantsByUserIds, and a key still null gives a result with no creator.
        val _collectionCreatedBy: ArrayMap<String, ParticipantEntity?> = ArrayMap()
        // Keyed by chat thread id rather than by message, so all messages of one thread share the
        // same read-receipt list object.
        val _collectionUsers: ArrayMap<String, ArrayList<ReadReceiptEntity>?> = ArrayMap()
        while (cursor.moveToNext()) {
            if (!cursor.isNull(_cursorIndexOfCreatedBy)) {
                val _tmpKey: String = cursor.getString(_cursorIndexOfCreatedBy)
                _collectionCreatedBy.put(_tmpKey, null)
            }
            if (!cursor.isNull(_cursorIndexOfChatThreadId)) {
                val _tmpKey_1: String = cursor.getString(_cursorIndexOfChatThreadId)
                var _collection_tmpUsers: ArrayList<ReadReceiptEntity>? = _collectionUsers.getOrDefault(_tmpKey_1, null)
                if (_collection_tmpUsers == null) {
                    _collection_tmpUsers = arrayListOf()
                    _collectionUsers.put(_tmpKey_1, _collection_tmpUsers)
                }
            }
        }
        // Rewinds to before row 0, so the second pass starts at the first row again.
        cursor.moveToPosition(-1)
        // Both lookups run between the passes, once every key of the page is known and before any
        // result is built.
        dao.loadParticipantsByUserIds(_collectionCreatedBy)
        dao.loadReadReceipts(_collectionUsers)
        val _result: ArrayList<MessageAndParticipant> = ArrayList(cursor.count)
        while (cursor.moveToNext()) {
            val _tmpMessage: MessageEntity?
            // A row with every message column null carries no message.
            if (cursor.isNull(_cursorIndexOfId) && cursor.isNull(_cursorIndexOfMessageId)
                && cursor.isNull(_cursorIndexOfBackendId) &&
                    cursor.isNull(_cursorIndexOfChatThreadId) && cursor.isNull(_cursorIndexOfContent)
                && cursor.isNull(_cursorIndexOfCreatedAt) &&
                    cursor.isNull(_cursorIndexOfAttachments) && cursor.isNull(_cursorIndexOfStatus) &&
                    cursor.isNull(_cursorIndexOfCreatedBy) && cursor.isNull(_cursorIndexOfFlagged) &&
                    cursor.isNull(_cursorIndexOfFlagId) && cursor.isNull(_cursorIndexOfMessageType) &&
                    cursor.isNull(_cursorIndexOfVisibility) &&
                    cursor.isNull(_cursorIndexOfTranslatedContent) &&
                    cursor.isNull(_cursorIndexOfTranslatedLanguage) &&
                    cursor.isNull(_cursorIndexOfAssociationId) && cursor.isNull(_cursorIndexOfTitle) &&
                    cursor.isNull(_cursorIndexOfType) && cursor.isNull(_cursorIndexOfFlagStatus) &&
                    cursor.isNull(_cursorIndexOfMessageFlagId) &&
                    cursor.isNull(_cursorIndexOfResolvedAt) &&
                    cursor.isNull(_cursorIndexOfResolutionType) &&
                    cursor.isNull(_cursorIndexOfReporterId) && cursor.isNull(_cursorIndexOfFirstName)
                && cursor.isNull(_cursorIndexOfLastName) &&
                    cursor.isNull(_cursorIndexOfFriendlyId) && cursor.isNull(_cursorIndexOfUserId)) {
                // Such a row still yields a result. Its created_by and chat_thread_id are null
                // too, so it also gets a null creator and an empty receipt list.
                _tmpMessage = null
            } else {
                // Once any message column is set, a message is built. Flag details and their
                // reporter are nested objects that stay null only when all of their own columns
                // are null. So a message whose flag columns are all null gets flagDetails null
                // while its other fields are still read. A null attachments column becomes an
                // empty list and never reaches the parser.
                _tmpMessage = MessageEntity(
                        id = cursor.getLong(_cursorIndexOfId),
                        messageId = cursor.getString(_cursorIndexOfMessageId),
                        backendId = cursor.getString(_cursorIndexOfBackendId),
                        chatThreadId = cursor.getString(_cursorIndexOfChatThreadId),
                        content = cursor.getString(_cursorIndexOfContent),
                        createdAt = cursor.getString(_cursorIndexOfCreatedAt),
                        attachments = if (cursor.isNull(_cursorIndexOfAttachments)) arrayListOf() else dao.syncLock.parseAttachments(cursor.getString(_cursorIndexOfAttachments)),
                        association = AssociationEntity(id = cursor.getString(_cursorIndexOfAssociationId),
                                title = cursor.getString(_cursorIndexOfTitle),
                                type = cursor.getString(_cursorIndexOfType)),
                        status = cursor.getInt(_cursorIndexOfStatus),
                        createdBy = cursor.getString(_cursorIndexOfCreatedBy),
                        isFlagged = cursor.getInt(_cursorIndexOfFlagged) != 0,
                        flagId = cursor.getString(_cursorIndexOfFlagId),
                        flagDetails = if (cursor.isNull(_cursorIndexOfFlagStatus) &&
                            cursor.isNull(_cursorIndexOfMessageFlagId) &&
                            cursor.isNull(_cursorIndexOfResolvedAt) &&
                            cursor.isNull(_cursorIndexOfResolutionType) &&
                            cursor.isNull(_cursorIndexOfReporterId) &&
                            cursor.isNull(_cursorIndexOfFirstName) &&
                            cursor.isNull(_cursorIndexOfLastName) &&
                            cursor.isNull(_cursorIndexOfFriendlyId) &&
                            cursor.isNull(_cursorIndexOfUserId)) null else FlagDetailsEntity(
                            status = cursor.getString(_cursorIndexOfFlagStatus),
                            messageFlagId = cursor.getString(_cursorIndexOfMessageFlagId),
                            resolvedAt = cursor.getString(_cursorIndexOfResolvedAt),
                            resolutionType = cursor.getString(_cursorIndexOfResolutionType),
                            reportedBy = if (cursor.isNull(_cursorIndexOfReporterId) &&
                                cursor.isNull(_cursorIndexOfFirstName) &&
                                cursor.isNull(_cursorIndexOfLastName) &&
                                cursor.isNull(_cursorIndexOfFriendlyId) &&
                                cursor.isNull(_cursorIndexOfUserId)) null else ReporterEntity(
                                id = cursor.getString(_cursorIndexOfReporterId),
                                firstName = cursor.getString(_cursorIndexOfFirstName),
                                lastName = cursor.getString(_cursorIndexOfLastName),
                                friendlyId = cursor.getString(_cursorIndexOfFriendlyId),
                                userId = cursor.getString(_cursorIndexOfUserId))),
                        messageType = cursor.getString(_cursorIndexOfMessageType),
                        visibility = cursor.getString(_cursorIndexOfVisibility),
                        translatedContent = cursor.getString(_cursorIndexOfTranslatedContent),
                        translatedLanguage = cursor.getString(_cursorIndexOfTranslatedLanguage))
            }
            val _tmpCreatedBy: ParticipantEntity?
            if (!cursor.isNull(_cursorIndexOfCreatedBy)) {
                val _tmpKey_2: String = cursor.getString(_cursorIndexOfCreatedBy)
                // The lookup uses the same created_by value that keyed the map in the first pass.
                _tmpCreatedBy = _collectionCreatedBy.getOrDefault(_tmpKey_2, null)
            } else {
                _tmpCreatedBy = null
            }
            val _tmpUsersList: ArrayList<ReadReceiptEntity>?
            if (!cursor.isNull(_cursorIndexOfChatThreadId)) {
                val _tmpKey_3: String = cursor.getString(_cursorIndexOfChatThreadId)
                _tmpUsersList = _collectionUsers.getOrDefault(_tmpKey_3, null)
            } else {
                _tmpUsersList = null
            }
            // A thread with no list in the map gets a fresh empty list, so the receipts part of a
            // result is never null.
            _result.add(MessageAndParticipant(_tmpMessage,
                    _tmpCreatedBy,
                    if (_tmpUsersList == null) {
                arrayListOf()
            } else {
                _tmpUsersList
            }))
        }
        return _result
    }

    /**
     * itemCount starts at -1 so the first load knows it must count. The observer receives the
     * source's own invalidate as its callback.
     */
    init {
        this.sqliteQuery = sqliteQuery
        this.db = db
        val observedTableNames: kotlin.Array<out kotlin.String> = tables
        this.itemCount = AtomicInteger(-1)
        observer = ThreadSafeInvalidationObserver(observedTableNames, ::invalidate)
    }
}
