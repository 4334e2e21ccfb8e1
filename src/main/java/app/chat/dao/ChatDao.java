/*
 * Room data access for the chat store: messages, read receipts, participants and chat threads.
 * Batch loaders take an ArrayMap keyed by thread id or user id and fill its values from one IN
 * query per chunk of up to 999 keys, and readParticipantsByThread uses the thread-keyed loader to
 * attach participants to a thread row inside the same transaction. Writes and the suspending reads
 * go through CoroutinesRoom.execute, while getParticipantById and the batch loaders read on the
 * calling thread. Every query runs against the one RoomDatabase given to the constructor.
 */
package app.chat.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.collection.ArrayMap;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import app.chat.data.AttachmentJsonParser;
import app.chat.data.ParticipantEntity;
import app.chat.data.ReadReceiptEntity;
import app.json.StringListParser;
import app.statements.StatementHelper;
import app.workdb.MessagesListAdapter;

import com.branelor.chat.provider.repository.local.MessagesListDB;
import androidx.room.CoroutinesRoom;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Set;
import java.util.TreeMap;

import androidx.room.util.StringUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.CursorUtil;

import kotlin.coroutines.Continuation;
import androidx.sqlite.db.SupportSQLiteStatement;
import app.chat.ChatEntity;
import app.chat.data.MessageEntity;
import app.chat.data.ParticipantByChatThread;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

public final class ChatDao {
    /**
     * insertReadReceipt hands this loader the receipt to insert.
     */
    public final NotificationsMapper participantLoader;
    public final NotificationsMapper participantsByIdsLoader;
    public final NotificationsMapper readReceiptsLoader;
    public final NotificationsMapper threadParticipantsLoader;
    public final RoomDatabase database;
    public final StatementHelper updateHelper;
    /**
     * Supplies the reusable delete statement that deleteMessage binds; each acquired statement has
     * to be released back to it.
     */
    public final StatementHelper deleteHelper;
    /**
     * Supplies the reusable update statement that updateTranslation binds and releases after use.
     */
    public final StatementHelper translationHelper;
    public final AttachmentJsonParser syncLock = new AttachmentJsonParser();
    public final StringListParser receiptCache = new StringListParser();
    /**
     * Insert helper that insertMessages passes the whole message list to.
     */
    public final MessagesListAdapter messageLoader;

    /**
     * Every loader and helper is built against the same MessagesListDB, so their statements run on
     * one database and join its transactions.
     */
    public ChatDao(MessagesListDB messagesListDB) {
        this.database = messagesListDB;
        this.participantsByIdsLoader = new NotificationsMapper(this, messagesListDB, 0);
        this.threadParticipantsLoader = new NotificationsMapper(this, messagesListDB, 1);
        this.readReceiptsLoader = new NotificationsMapper(this, messagesListDB, 2);
        this.participantLoader = new NotificationsMapper(this, messagesListDB, 3);
        this.messageLoader = new MessagesListAdapter(this, messagesListDB, 1);
        this.deleteHelper = new StatementHelper(messagesListDB, 0);
        this.updateHelper = new StatementHelper(messagesListDB, 1);
        this.translationHelper = new StatementHelper(messagesListDB, 2);
    }

    /**
     * Appends to each key's list the participants joined to that chat thread through
     * ParticipantChatThreadCrossRef. Keys are thread ids and values must be ArrayLists held by the
     * caller; the method only adds, so lists are not cleared first and a thread with no
     * participants keeps its list unchanged. An empty map returns before any query.
     */
    public final void loadParticipantsByThread(ArrayMap arrayMap) {
        Set keySet = arrayMap.keySet();
        if (keySet.isEmpty()) {
            return;
        }
        // Large key sets are processed in chunks of 999 keys
        if (arrayMap.size() > 999) {
            // Chunk maps reuse the caller's ArrayList objects, so rows appended during a recursive
            // call land in the caller's lists and nothing has to be copied back. For 2500 keys the
            // loop recurses after keys 999 and 1998, and the 502 left over are handled after it.
            ArrayMap arrayMap2 = new ArrayMap(999);
            int size = arrayMap.size();
            int i3 = 0;
            int i4 = 0;
            while (i3 < size) {
                arrayMap2.put((String) arrayMap.keyAt(i3), (ArrayList) arrayMap.valueAt(i3));
                i3++;
                i4++;
                if (i4 == 999) {
                    loadParticipantsByThread(arrayMap2);
                    arrayMap2 = new ArrayMap(999);
                    i4 = 0;
                }
            }
            // Runs the final partial chunk; when the size is an exact multiple of 999 the counter
            // is 0 here and no empty map is queried.
            if (i4 > 0) {
                loadParticipantsByThread(arrayMap2);
                return;
            }
            return;
        }
        // The select list is read by position below: columns 0 to 7 build the ParticipantEntity
        // and column 8 is the junction's chatThreadId, used to find the list to append to.
        StringBuilder createBuilder = new StringBuilder("SELECT `ParticipantEntity`.`userId` AS `userId`,`ParticipantEntity`.`participantId` AS `participantId`,`ParticipantEntity`.`first_name` AS `first_name`,`ParticipantEntity`.`last_name` AS `last_name`,`ParticipantEntity`.`email` AS `email`,`ParticipantEntity`.`avatar_url` AS `avatar_url`,`ParticipantEntity`.`type` AS `type`,`ParticipantEntity`.`wards` AS `wards`,_junction.`chatThreadId` FROM `ParticipantChatThreadCrossRef` AS _junction INNER JOIN `ParticipantEntity` ON (_junction.`userId` = `ParticipantEntity`.`userId`) WHERE _junction.`chatThreadId` IN (");
        int size2 = keySet.size();
        // One placeholder per key, so the bound parameter count equals the key count and stays
        // within the 999 the chunking allows.
        StringUtil.appendPlaceholders(createBuilder, size2);
        createBuilder.append(")");
        String sb = createBuilder.toString();
        TreeMap treeMap = RoomSQLiteQuery.queryPool;
        RoomSQLiteQuery obtainQuery = RoomSQLiteQuery.acquire(sb, size2 + 0);
        Iterator it = keySet.iterator();
        // Parameters are numbered from 1; a null key is bound as NULL, which an IN comparison
        // never matches, so a null thread id gets no rows.
        int i5 = 1;
        while (it.hasNext()) {
            String str = (String) it.next();
            if (str == null) {
                obtainQuery.bindNull(i5);
            } else {
                obtainQuery.bindString(i5, str);
            }
            i5++;
        }
        // Reads on the calling thread with no transaction of its own; readParticipantsByThread
        // wraps this call in one so thread and participants are read consistently.
        Cursor query = DBUtil.query(this.database, obtainQuery, false);
        try {
            while (query.moveToNext()) {
                ArrayList arrayList = (ArrayList) arrayMap.getOrDefault(query.getString(8), null);
                // A participant linked to several requested threads comes back once per thread, so
                // each of those lists receives its own ParticipantEntity.
                if (arrayList != null) {
                    arrayList.add(new ParticipantEntity(query.isNull(0) ? null : query.getString(0), query.isNull(1) ? null : query.getString(1), query.isNull(2) ? null : query.getString(2), query.isNull(3) ? null : query.getString(3), query.isNull(4) ? null : query.getString(4), query.isNull(5) ? null : query.getString(5), query.isNull(6) ? null : query.getString(6), query.isNull(7) ? null : query.getString(7)));
                }
            }
        } finally {
            // Closing in finally frees the cursor even when building an entity throws.
            query.close();
        }
    }

    /**
     * Replaces each requested user id's value with a ParticipantEntity built from that user's
     * stored row. Ids with no stored row keep whatever value the caller put in, so a caller can
     * seed the map with null and read back null for unknown users.
     */
    public final void loadParticipantsByUserIds(ArrayMap arrayMap) {
        Set keySet = arrayMap.keySet();
        if (keySet.isEmpty()) {
            return;
        }
        // Large key sets are processed in chunks of 999 keys
        if (arrayMap.size() > 999) {
            ArrayMap arrayMap2 = new ArrayMap(999);
            int size = arrayMap.size();
            int i = 0;
            int i2 = 0;
            while (i < size) {
                // Values start as the caller's current ones, so ids with no row keep them. Results
                // come back through the chunk map, not the caller's objects.
                arrayMap2.put((String) arrayMap.keyAt(i), arrayMap.valueAt(i));
                i++;
                i2++;
                if (i2 == 999) {
                    loadParticipantsByUserIds(arrayMap2);
                    // Copies the chunk's values, now replaced where rows existed, back into the
                    // caller's map; without this the results would stay in the discarded chunk
                    // map.
                    arrayMap.putAll((Map) arrayMap2);
                    arrayMap2 = new ArrayMap(999);
                    i2 = 0;
                }
            }
            if (i2 > 0) {
                loadParticipantsByUserIds(arrayMap2);
                arrayMap.putAll((Map) arrayMap2);
                return;
            }
            return;
        }
        // Columns 0 to 7 are read by position in this order when each entity is built.
        StringBuilder createBuilder = new StringBuilder("SELECT `userId`,`participantId`,`first_name`,`last_name`,`email`,`avatar_url`,`type`,`wards` FROM `ParticipantEntity` WHERE `userId` IN (");
        int size2 = keySet.size();
        StringUtil.appendPlaceholders(createBuilder, size2);
        createBuilder.append(")");
        String sb = createBuilder.toString();
        TreeMap treeMap = RoomSQLiteQuery.queryPool;
        RoomSQLiteQuery obtainQuery = RoomSQLiteQuery.acquire(sb, size2 + 0);
        Iterator it = keySet.iterator();
        int i3 = 1;
        while (it.hasNext()) {
            String str = (String) it.next();
            if (str == null) {
                obtainQuery.bindNull(i3);
            } else {
                obtainQuery.bindString(i3, str);
            }
            i3++;
        }
        Cursor query = DBUtil.query(this.database, obtainQuery, false);
        try {
            // userId is looked up by name to match rows to keys; if the cursor lacks that column
            // the method returns with the map unchanged, and the finally still closes the cursor.
            int columnIndex = CursorUtil.getColumnIndex(query, "userId");
            if (columnIndex == -1) {
                return;
            }
            while (query.moveToNext()) {
                if (!query.isNull(columnIndex)) {
                    String string = query.getString(columnIndex);
                    // Only ids already in the map are replaced, so a row can never add a new key.
                    if (arrayMap.containsKey(string)) {
                        arrayMap.put(string, new ParticipantEntity(query.isNull(0) ? null : query.getString(0), query.isNull(1) ? null : query.getString(1), query.isNull(2) ? null : query.getString(2), query.isNull(3) ? null : query.getString(3), query.isNull(4) ? null : query.getString(4), query.isNull(5) ? null : query.getString(5), query.isNull(6) ? null : query.getString(6), query.isNull(7) ? null : query.getString(7)));
                    }
                }
            }
        } finally {
            query.close();
        }
    }

    /**
     * Appends each thread's read receipts to the caller's list for that thread id, chunking as the
     * thread-keyed participant loader does and sharing the caller's list objects, so chunked
     * results need no copy-back.
     */
    public final void loadReadReceipts(ArrayMap arrayMap) {
        Set keySet = arrayMap.keySet();
        if (keySet.isEmpty()) {
            return;
        }
        // Large key sets are processed in chunks of 999 keys
        if (arrayMap.size() > 999) {
            ArrayMap arrayMap2 = new ArrayMap(999);
            int size = arrayMap.size();
            int i3 = 0;
            int i4 = 0;
            while (i3 < size) {
                arrayMap2.put((String) arrayMap.keyAt(i3), (ArrayList) arrayMap.valueAt(i3));
                i3++;
                i4++;
                if (i4 == 999) {
                    loadReadReceipts(arrayMap2);
                    arrayMap2 = new ArrayMap(999);
                    i4 = 0;
                }
            }
            if (i4 > 0) {
                loadReadReceipts(arrayMap2);
                return;
            }
            return;
        }
        // Columns are read by position: thread id, message id, user id, then the read timestamp as
        // a long.
        StringBuilder createBuilder = new StringBuilder("SELECT `thread_id`,`message_id`,`user_id`,`read_at_timestamp` FROM `ReadReceiptEntity` WHERE `thread_id` IN (");
        int size2 = keySet.size();
        StringUtil.appendPlaceholders(createBuilder, size2);
        createBuilder.append(")");
        String sb = createBuilder.toString();
        TreeMap treeMap = RoomSQLiteQuery.queryPool;
        RoomSQLiteQuery obtainQuery = RoomSQLiteQuery.acquire(sb, size2 + 0);
        Iterator it = keySet.iterator();
        int i5 = 1;
        while (it.hasNext()) {
            String str = (String) it.next();
            if (str == null) {
                obtainQuery.bindNull(i5);
            } else {
                obtainQuery.bindString(i5, str);
            }
            i5++;
        }
        Cursor query = DBUtil.query(this.database, obtainQuery, false);
        try {
            // thread_id is found by name and rows with a NULL thread id are skipped; a missing
            // column ends the method with no lists changed.
            int columnIndex = CursorUtil.getColumnIndex(query, "thread_id");
            if (columnIndex == -1) {
                return;
            }
            while (query.moveToNext()) {
                if (!query.isNull(columnIndex)) {
                    ArrayList arrayList = (ArrayList) arrayMap.getOrDefault(query.getString(columnIndex), null);
                    if (arrayList != null) {
                        arrayList.add(new ReadReceiptEntity(query.isNull(0) ? null : query.getString(0), query.isNull(1) ? null : query.getString(1), query.isNull(2) ? null : query.getString(2), query.getLong(3)));
                    }
                }
            }
        } finally {
            query.close();
        }
    }

    /**
     * Suspending lookup of one message by message_id; the bound query is handed to
     * MessageQueryCallable, whose call produces the value the coroutine resumes with.
     */
    public final Object getMessageById(String messageId, Continuation continuation) {
        TreeMap treeMap = RoomSQLiteQuery.queryPool;
        RoomSQLiteQuery obtainQuery = RoomSQLiteQuery.acquire("SELECT * FROM MessageEntity WHERE message_id = ? ", 1);
        if (messageId == null) {
            obtainQuery.bindNull(1);
        } else {
            obtainQuery.bindString(1, messageId);
        }
        // The signal is handed to Room so a cancelled coroutine can interrupt the running query.
        CancellationSignal cancellationSignal = new CancellationSignal();
        MessageQueryCallable callable = new MessageQueryCallable(this, obtainQuery, 0);
        // The true argument has Room run the callable inside a transaction.
        return CoroutinesRoom.execute(this.database, true, cancellationSignal, callable, continuation);
    }

    // The merged callable for this insert (DatabaseTask 4) waits in pending/.
    public final Object insertReadReceipt(final ReadReceiptEntity receipt, Continuation continuation) {
        // If insert throws, setTransactionSuccessful is skipped, so endTransaction rolls the
        // insert back and the exception reaches the awaiting coroutine.
        return CoroutinesRoom.execute(this.database, true, new Callable<kotlin.Unit>() {
            @Override
            public kotlin.Unit call() {
                database.beginTransaction();
                try {
                    participantLoader.insert(receipt);
                    database.setTransactionSuccessful();
                    return kotlin.Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
        }, continuation);
    }

    /**
     * Blocking read of one participant by userId, returning null when no row matches; only the
     * first row is used if several match.
     */
    public final ParticipantEntity getParticipantById(String userId) {
        TreeMap treeMap = RoomSQLiteQuery.queryPool;
        RoomSQLiteQuery obtainQuery = RoomSQLiteQuery.acquire("SELECT * FROM ParticipantEntity WHERE userId == ?", 1);
        if (userId == null) {
            obtainQuery.bindNull(1);
        } else {
            obtainQuery.bindString(1, userId);
        }
        RoomDatabase database = this.database;
        // Room's assertNotSuspendingTransaction rejects this blocking call when it is made inside
        // a suspending transaction.
        database.assertNotSuspendingTransaction();
        Cursor query = DBUtil.query(database, obtainQuery, false);
        ParticipantEntity participantEntity;
        try {
            // Columns are resolved by name with getColumnIndexOrThrow, so a table lacking any of
            // them fails with IllegalArgumentException before a row is read.
            int userIdIndex = CursorUtil.getColumnIndexOrThrow(query, "userId");
            int participantIdIndex = CursorUtil.getColumnIndexOrThrow(query, "participantId");
            int firstNameIndex = CursorUtil.getColumnIndexOrThrow(query, "first_name");
            int lastNameIndex = CursorUtil.getColumnIndexOrThrow(query, "last_name");
            int emailIndex = CursorUtil.getColumnIndexOrThrow(query, "email");
            int avatarUrlIndex = CursorUtil.getColumnIndexOrThrow(query, "avatar_url");
            int typeIndex = CursorUtil.getColumnIndexOrThrow(query, "type");
            int wardsIndex = CursorUtil.getColumnIndexOrThrow(query, "wards");
            participantEntity = null;
            if (query.moveToFirst()) {
                participantEntity = new ParticipantEntity(query.isNull(userIdIndex) ? null : query.getString(userIdIndex), query.isNull(participantIdIndex) ? null : query.getString(participantIdIndex), query.isNull(firstNameIndex) ? null : query.getString(firstNameIndex), query.isNull(lastNameIndex) ? null : query.getString(lastNameIndex), query.isNull(emailIndex) ? null : query.getString(emailIndex), query.isNull(avatarUrlIndex) ? null : query.getString(avatarUrlIndex), query.isNull(typeIndex) ? null : query.getString(typeIndex), query.isNull(wardsIndex) ? null : query.getString(wardsIndex));
            }
        } finally {
            // Releasing returns the query to Room's shared pool for reuse, so it comes after the
            // cursor is closed and the query is not touched afterwards.
            query.close();
            obtainQuery.release();
        }
        return participantEntity;
    }

    /**
     * One stored thread with its participants (the members screen); null when the thread is not
     * stored. The thread row and its participants are read in one transaction.
     */
    public final Object loadParticipantsByThread(final String chatThreadId, Continuation<? super ParticipantByChatThread> continuation) {
        // Room's suspending form (chatParticipantsFlow calls it from a coroutine): read off the main thread.
        return CoroutinesRoom.execute(this.database, true, new Callable<ParticipantByChatThread>() {
            @Override
            public ParticipantByChatThread call() {
                return readParticipantsByThread(chatThreadId);
            }
        }, continuation);
    }

    /**
     * Reads one chat thread and its participants inside a single transaction, so the participant
     * query sees the same database state as the thread row. Returns null when the id matches no
     * row, including a null id, since a comparison with NULL matches nothing.
     */
    private ParticipantByChatThread readParticipantsByThread(String chatThreadId) {
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM chats WHERE chatThreadId = ?", 1);
        if (chatThreadId == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, chatThreadId);
        }
        // A blocking transaction is opened here; endTransaction in the outer finally always closes
        // it, committing only when setTransactionSuccessful was reached.
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            Cursor _cursor = DBUtil.query(this.database, _statement, true, null);
            try {
                int _cursorIndexOfChatThreadId = CursorUtil.getColumnIndexOrThrow(_cursor, "chatThreadId");
                int _cursorIndexOfTermId = CursorUtil.getColumnIndexOrThrow(_cursor, "term_id");
                int _cursorIndexOfClassId = CursorUtil.getColumnIndexOrThrow(_cursor, "class_id");
                int _cursorIndexOfChannel = CursorUtil.getColumnIndexOrThrow(_cursor, "channel");
                int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
                int _cursorIndexOfAttachmentCount = CursorUtil.getColumnIndexOrThrow(_cursor, "attachment_count");
                int _cursorIndexOfLastMessageContent = CursorUtil.getColumnIndexOrThrow(_cursor, "last_message_content");
                int _cursorIndexOfLastMessageSendAt = CursorUtil.getColumnIndexOrThrow(_cursor, "last_message_send_at");
                int _cursorIndexOfUnreadMessages = CursorUtil.getColumnIndexOrThrow(_cursor, "unread_messages");
                int _cursorIndexOfUnreadMessagesCount = CursorUtil.getColumnIndexOrThrow(_cursor, "unread_messages_count");
                int _cursorIndexOfTotalParticipants = CursorUtil.getColumnIndexOrThrow(_cursor, "total_participants");
                int _cursorIndexOfFlaggedMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "flagged_message");
                int _cursorIndexOfFlagged = CursorUtil.getColumnIndexOrThrow(_cursor, "flagged");
                int _cursorIndexOfWards = CursorUtil.getColumnIndexOrThrow(_cursor, "wards");
                int _cursorIndexOfSentBy = CursorUtil.getColumnIndexOrThrow(_cursor, "sent_by");
                int _cursorIndexOfThreadType = CursorUtil.getColumnIndexOrThrow(_cursor, "thread_type");
                int _cursorIndexOfLastMessageReadAt = CursorUtil.getColumnIndexOrThrow(_cursor, "last_message_read_at");
                ArrayMap<String, ArrayList<ParticipantEntity>> _collectionParticipants = new ArrayMap<>();
                // First pass: gives each returned thread id one empty list; containsKey keeps a
                // repeated id from replacing a list already created.
                while (_cursor.moveToNext()) {
                    String _tmpKey = _cursor.getString(_cursorIndexOfChatThreadId);
                    if (!_collectionParticipants.containsKey(_tmpKey)) {
                        _collectionParticipants.put(_tmpKey, new ArrayList<ParticipantEntity>());
                    }
                }
                // The first pass left the cursor past the last row, so it is moved back before the
                // rows are read again.
                _cursor.moveToPosition(-1);
                // Fills those lists with one batched query, chunked when more than 999 thread ids
                // were returned.
                loadParticipantsByThread(_collectionParticipants);
                ParticipantByChatThread _result;
                // Only the first row becomes the result, even if the query returned more.
                if (_cursor.moveToFirst()) {
                    // The unread_messages and flagged columns become booleans by comparing the
                    // stored int with 0, and the wards text is turned into ChatEntity's wards
                    // value by __chatConverters.
                    ChatEntity _tmpChat = new ChatEntity(
                            _cursor.isNull(_cursorIndexOfChatThreadId) ? null : _cursor.getString(_cursorIndexOfChatThreadId),
                            _cursor.isNull(_cursorIndexOfTermId) ? null : _cursor.getString(_cursorIndexOfTermId),
                            _cursor.isNull(_cursorIndexOfClassId) ? null : _cursor.getString(_cursorIndexOfClassId),
                            _cursor.isNull(_cursorIndexOfChannel) ? null : _cursor.getString(_cursorIndexOfChannel),
                            _cursor.isNull(_cursorIndexOfTitle) ? null : _cursor.getString(_cursorIndexOfTitle),
                            _cursor.getInt(_cursorIndexOfAttachmentCount),
                            _cursor.isNull(_cursorIndexOfLastMessageContent) ? null : _cursor.getString(_cursorIndexOfLastMessageContent),
                            _cursor.isNull(_cursorIndexOfLastMessageSendAt) ? null : _cursor.getString(_cursorIndexOfLastMessageSendAt),
                            _cursor.getInt(_cursorIndexOfUnreadMessages) != 0,
                            _cursor.getInt(_cursorIndexOfUnreadMessagesCount),
                            _cursor.getInt(_cursorIndexOfTotalParticipants),
                            _cursor.getInt(_cursorIndexOfFlaggedMessage),
                            _cursor.getInt(_cursorIndexOfFlagged) != 0,
                            __chatConverters.fromString(_cursor.isNull(_cursorIndexOfWards) ? null : _cursor.getString(_cursorIndexOfWards)),
                            _cursor.isNull(_cursorIndexOfSentBy) ? null : _cursor.getString(_cursorIndexOfSentBy),
                            _cursor.isNull(_cursorIndexOfThreadType) ? null : _cursor.getString(_cursorIndexOfThreadType),
                            _cursor.getLong(_cursorIndexOfLastMessageReadAt));
                    // Every row's id received a list in the first pass, so this lookup finds it;
                    // the empty-list fallback still keeps the participant list non-null.
                    ArrayList<ParticipantEntity> _tmpParticipants = _collectionParticipants.get(_cursor.getString(_cursorIndexOfChatThreadId));
                    _result = new ParticipantByChatThread(_tmpChat,
                            _tmpParticipants == null ? new ArrayList<ParticipantEntity>() : _tmpParticipants);
                } else {
                    _result = null;
                }
                // Marked successful only after the result is built, so a failure while reading
                // ends the transaction without success.
                this.database.setTransactionSuccessful();
                return _result;
            } finally {
                _cursor.close();
            }
        } finally {
            this.database.endTransaction();
            // The statement is released after the transaction ends and the cursor is closed,
            // returning it to Room's pool.
            _statement.release();
        }
    }

    /**
     * Converter that readParticipantsByThread uses to turn the stored wards string into
     * ChatEntity's wards value; as a field initializer it is ready before any method runs.
     */
    private final ChatConverters __chatConverters = new ChatConverters();

    /** Deletes the stored message with this message id (a failed message the user removes). */
    public final Object deleteMessage(final String messageId, Continuation continuation) {
        // The shared delete statement is acquired from deleteHelper, bound with the message id at
        // position 1 and run in a transaction; the deleted-row count is ignored, so an unknown id
        // deletes nothing and still completes.
        return CoroutinesRoom.execute(this.database, true, new Callable<kotlin.Unit>() {
            @Override
            public kotlin.Unit call() {
                SupportSQLiteStatement statement = deleteHelper.acquire();
                statement.bindString(1, messageId);
                database.beginTransaction();
                try {
                    statement.executeUpdateDelete();
                    database.setTransactionSuccessful();
                    return kotlin.Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                    // Release comes after endTransaction, whether the delete succeeded or threw,
                    // so deleteHelper can hand the same statement to the next caller.
                    deleteHelper.release(statement);
                }
            }
        }, continuation);
    }

    /** Stores the translation of the message with this message id and the language it is in. */
    public final Object updateTranslation(final String content, final String language, final String messageId, Continuation continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable<kotlin.Unit>() {
            @Override
            public kotlin.Unit call() {
                SupportSQLiteStatement statement = translationHelper.acquire();
                // Bind order is content, language, then messageId at 3; it must follow the
                // placeholder order of the statement translationHelper supplies.
                statement.bindString(1, content);
                statement.bindString(2, language);
                statement.bindString(3, messageId);
                database.beginTransaction();
                try {
                    // If no stored message has this id the update changes nothing and the
                    // transaction still commits.
                    statement.executeUpdateDelete();
                    database.setTransactionSuccessful();
                    return kotlin.Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                    translationHelper.release(statement);
                }
            }
        }, continuation);
    }

    /** Stores the messages, each replacing the stored one with its message id. */
    public final Object insertMessages(final List<MessageEntity> messages, Continuation continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable<kotlin.Unit>() {
            @Override
            public kotlin.Unit call() {
                database.beginTransaction();
                try {
                    // The whole list is inserted in one transaction, so either every message is
                    // stored or, if insert throws, none is.
                    messageLoader.insert(messages);
                    database.setTransactionSuccessful();
                    return kotlin.Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
        }, continuation);
    }
}
