/*
 * Room access to the remote_keys table, which holds each chat thread's next and previous page
 * tokens. getRemoteKeys reads one thread's row through a cancellable suspending query, and
 * insertRemoteKeys writes a row through updateStatement inside a transaction. Both hand their
 * database work to CoroutinesRoom.execute, so callers invoke them from coroutines.
 */
package app.chat.dao;

import com.branelor.chat.provider.repository.local.MessagesListDB;

import androidx.room.RoomDatabase;

import android.database.Cursor;
import android.os.CancellationSignal;
import androidx.room.CoroutinesRoom;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import app.chat.RemoteKeys;
import kotlin.coroutines.Continuation;

import app.workdb.DeleteStatement;
import app.workdb.UpdateStatement;
import java.util.concurrent.Callable;

public final class ChatDaoHolder {
    public final DeleteStatement deleteStatement;
    public final RoomDatabase database;
    /**
     * Statement helper that insertRemoteKeys passes each RemoteKeys row to.
     */
    public final UpdateStatement updateStatement;

    public ChatDaoHolder(MessagesListDB messagesListDB) {
        this.database = messagesListDB;
        this.updateStatement = new UpdateStatement(this, messagesListDB, 7);
        this.deleteStatement = new DeleteStatement(this, messagesListDB, 2);
    }
    // The merged callable of this query (DatabaseTask 8) waits in pending/; this is its form.
    /** The page tokens stored for the thread, or null when none are. */
    public final Object getRemoteKeys(String threadId, Continuation continuation) {
        // The query is acquired and bound on the calling thread but released inside the callable's
        // finally, after the cursor is closed; releasing it earlier would let the pool recycle it
        // while still in use.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM remote_keys WHERE threadId = ?", 1);
        if (threadId == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, threadId);
        }
        // Runs outside a transaction, and the CancellationSignal lets Room abort the read if the
        // coroutine is cancelled.
        return CoroutinesRoom.execute(this.database, false, new CancellationSignal(), new Callable<RemoteKeys>() {
            @Override
            public RemoteKeys call() {
                Cursor cursor = DBUtil.query(database, query, false, null);
                try {
                    int threadIdIdx = CursorUtil.getColumnIndexOrThrow(cursor, "threadId");
                    int nextKeyIdx = CursorUtil.getColumnIndexOrThrow(cursor, "nextKey");
                    int prevKeyIdx = CursorUtil.getColumnIndexOrThrow(cursor, "previousKey");
                    RemoteKeys result = null;
                    // Only the first row is used and no row yields null; threadId is read without
                    // a null check, while both keys keep a stored NULL as null.
                    if (cursor.moveToFirst()) {
                        result = new RemoteKeys(cursor.getString(threadIdIdx),
                                cursor.isNull(nextKeyIdx) ? null : cursor.getString(nextKeyIdx),
                                cursor.isNull(prevKeyIdx) ? null : cursor.getString(prevKeyIdx));
                    }
                    return result;
                } finally {
                    cursor.close();
                    query.release();
                }
            }
        }, continuation);
    }

    // The merged callable of this insert (DatabaseTask 6) waits in pending/; this is its form.
    /** Stores the thread's page tokens, replacing the ones stored before. */
    public final Object insertRemoteKeys(final RemoteKeys keys, Continuation continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable<kotlin.Unit>() {
            @Override
            public kotlin.Unit call() {
                // Marking the transaction successful before endTransaction commits the insert; if
                // insert throws, endTransaction runs without that mark and the write is rolled
                // back.
                database.beginTransaction();
                try {
                    updateStatement.insert(keys);
                    database.setTransactionSuccessful();
                    return kotlin.Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
        }, continuation);
    }
}
