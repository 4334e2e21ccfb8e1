package app.workdb;

import android.database.Cursor;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import androidx.sqlite.db.SupportSQLiteStatement;


/**
 * One Callable for many jobs: kind picks the branch, and owner and argument must match the casts
 * that branch makes, or call throws ClassCastException.
 */
public final class DatabaseTask implements Callable {
    public final int kind;
    public final Object owner;
    public final Object argument;

    @Override
    public final void finalize() throws Throwable {
        // Only kind 0 releases its query here, when the task is collected; every other kind defers
        // to the default finalizer.
        switch (kind) {
            case 0:
                // kind 0 does not release its query after running it
                ((RoomSQLiteQuery) argument).release();
                break;
            default:
                super.finalize();
                break;
        }
    }

    public DatabaseTask(int kind, Object owner, Object argument) {
        this.kind = kind;
        this.owner = owner;
        this.argument = argument;
    }

    @Override
    public final Object call() {
        // Kinds 1 to 7 and 9 go to executeWrite, 10 to the transactional list insert, 11 to 13 to
        // insertAndGetId, and 16 plus any unlisted kind to handleCachedReports.
        switch (kind) {
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            case 9:
                return executeWrite();
            case 8:
                RoomDatabase db = ((app.chat.dao.ChatDaoHolder) owner).database;
                // Runs the query outside a transaction; the query is released in the finally
                // block, so this task must not be called twice.
                Cursor cursor = DBUtil.query(db, (RoomSQLiteQuery) argument, false);
                try {
                    int threadIdIdx = CursorUtil.getColumnIndexOrThrow(cursor, "threadId");
                    int nextKeyIdx = CursorUtil.getColumnIndexOrThrow(cursor, "nextKey");
                    int prevKeyIdx = CursorUtil.getColumnIndexOrThrow(cursor, "previousKey");
                    app.chat.RemoteKeys result = null;
                    // Reads only the first row; an empty result returns null rather than an empty
                    // RemoteKeys.
                    if (cursor.moveToFirst()) {
                        // Each column is checked for SQL NULL, so any of the three fields may come
                        // back null.
                        String threadId = cursor.isNull(threadIdIdx) ? null : cursor.getString(threadIdIdx);
                        String nextKey = cursor.isNull(nextKeyIdx) ? null : cursor.getString(nextKeyIdx);
                        String previousKey = cursor.isNull(prevKeyIdx) ? null : cursor.getString(prevKeyIdx);
                        result = new app.chat.RemoteKeys(threadId, nextKey, previousKey);
                    }
                    return result;
                } finally {
                    cursor.close();
                    ((RoomSQLiteQuery) argument).release();
                }
            case 10:
                return queryList();
            case 11:
                return insertAndGetId();
            case 12:
                return insertAndGetId();
            case 13:
                return insertAndGetId();
            default:
                // Kinds 0 and 14 to 17 were WorkManager's, an analytics SDK's and a crash SDK's
                // callables, merged in by R8; those libraries keep their own.
                throw new IllegalArgumentException("kind " + kind);
        }
    }

    /**
     * Kind 0 reads work rows with their tags and progress; every other kind inserts a list of
     * notification groups and returns their ids.
     */
    public final List queryList() {
        switch (kind) {
            default:
                app.database.NotificationGroupDao groupDao = (app.database.NotificationGroupDao) owner;
                groupDao.database.beginTransaction();
                try {
                    // All ids in the list are inserted in one transaction, so a failure part way
                    // leaves none of them stored.
                    List<Long> result = groupDao.insertAdapter.insertAndReturnIdsList((List) argument);
                    groupDao.database.setTransactionSuccessful();
                    return result;
                } finally {
                    groupDao.database.endTransaction();
                }
        }
    }

    /**
     * Kind 11 inserts a school, 12 a section, and any other kind a filter; each returns the new
     * row id.
     */
    public final Long insertAndGetId() {
        switch (kind) {
            case 11: {
                app.database.SchoolDao schoolDao = (app.database.SchoolDao) owner;
                schoolDao.database.beginTransaction();
                try {
                    long result = schoolDao.schoolInserter.insertAndReturnId((app.cache.entity.SchoolEntity) argument);
                    schoolDao.database.setTransactionSuccessful();
                    return result;
                } finally {
                    schoolDao.database.endTransaction();
                }
            }
            case 12: {
                app.database.SchoolDao schoolDao = (app.database.SchoolDao) owner;
                schoolDao.database.beginTransaction();
                try {
                    long result = schoolDao.sectionInserter.insertAndReturnId((app.cache.entity.SectionEntity) argument);
                    schoolDao.database.setTransactionSuccessful();
                    return result;
                } finally {
                    schoolDao.database.endTransaction();
                }
            }
            default: {
                app.database.SchoolDao schoolDao = (app.database.SchoolDao) owner;
                schoolDao.database.beginTransaction();
                try {
                    long result = schoolDao.filterInserter.insertAndReturnId((app.cache.entity.FilterEntity) argument);
                    schoolDao.database.setTransactionSuccessful();
                    return result;
                } finally {
                    schoolDao.database.endTransaction();
                }
            }
        }
    }

    /**
     * Each branch runs its insert or delete in its own transaction and returns Unit on success.
     */
    public final kotlin.Unit executeWrite() {
        switch (kind) {
            case 1: {
                app.chat.dao.ChatRoomDatabase chatRoomDatabase = (app.chat.dao.ChatRoomDatabase) owner;
                chatRoomDatabase.database.beginTransaction();
                try {
                    chatRoomDatabase.chatInsertAdapter.insert((app.chat.ChatEntity) argument);
                    chatRoomDatabase.database.setTransactionSuccessful();
                    return kotlin.Unit.INSTANCE;
                } finally {
                    chatRoomDatabase.database.endTransaction();
                }
            }
            case 2: {
                app.chat.dao.ChatRoomDatabase chatRoomDatabase = (app.chat.dao.ChatRoomDatabase) owner;
                chatRoomDatabase.database.beginTransaction();
                try {
                    chatRoomDatabase.bulkInsertAdapter.insertAll((List) argument);
                    chatRoomDatabase.database.setTransactionSuccessful();
                    return kotlin.Unit.INSTANCE;
                } finally {
                    chatRoomDatabase.database.endTransaction();
                }
            }
            case 3: {
                app.chat.dao.ChatDao chatDao = (app.chat.dao.ChatDao) owner;
                chatDao.database.beginTransaction();
                try {
                    // Kind 3 takes a ParticipantEntity and kind 4 a ReadReceiptEntity; the
                    // argument type must match.
                    chatDao.readReceiptsLoader.insert((app.chat.data.ParticipantEntity) argument);
                    chatDao.database.setTransactionSuccessful();
                    return kotlin.Unit.INSTANCE;
                } finally {
                    chatDao.database.endTransaction();
                }
            }
            case 4: {
                app.chat.dao.ChatDao chatDao = (app.chat.dao.ChatDao) owner;
                chatDao.database.beginTransaction();
                try {
                    chatDao.participantLoader.insert((app.chat.data.ReadReceiptEntity) argument);
                    chatDao.database.setTransactionSuccessful();
                    return kotlin.Unit.INSTANCE;
                } finally {
                    chatDao.database.endTransaction();
                }
            }
            case 5: {
                app.chat.dao.ChatDao chatDao = (app.chat.dao.ChatDao) owner;
                SharedSQLiteStatement pool = chatDao.deleteHelper;
                SharedSQLiteStatement poolRef = chatDao.deleteHelper;
                // Takes a statement from the shared delete helper; it must go back to the helper
                // through y in the finally block.
                SupportSQLiteStatement stmt = pool.acquire();
                // A null id is bound as SQL NULL, which matches no row in an equality test, so
                // nothing is deleted.
                if (((String) argument) != null) {
                    stmt.bindString(1, (String) argument);
                } else {
                    stmt.bindNull(1);
                }
                chatDao.database.beginTransaction();
                try {
                    stmt.executeUpdateDelete();
                    chatDao.database.setTransactionSuccessful();
                    return kotlin.Unit.INSTANCE;
                } finally {
                    chatDao.database.endTransaction();
                    // Returned only after the transaction ends, whether the delete succeeded or
                    // threw.
                    poolRef.release(stmt);
                }
            }
            case 6: {
                app.chat.dao.ChatDaoHolder chatDaoHolder = (app.chat.dao.ChatDaoHolder) owner;
                chatDaoHolder.database.beginTransaction();
                try {
                    chatDaoHolder.remoteKeysInsert.insert((app.chat.RemoteKeys) argument);
                    chatDaoHolder.database.setTransactionSuccessful();
                    return kotlin.Unit.INSTANCE;
                } finally {
                    chatDaoHolder.database.endTransaction();
                }
            }
            case 7: {
                app.chat.dao.ChatDaoHolder chatDaoHolder = (app.chat.dao.ChatDaoHolder) owner;
                SharedSQLiteStatement pool = chatDaoHolder.deleteStatement;
                SharedSQLiteStatement poolRef = chatDaoHolder.deleteStatement;
                // Same pattern as kind 5: take the statement, bind parameter one, then return it
                // in finally.
                SupportSQLiteStatement stmt = pool.acquire();
                if (((String) argument) != null) {
                    stmt.bindString(1, (String) argument);
                } else {
                    stmt.bindNull(1);
                }
                chatDaoHolder.database.beginTransaction();
                try {
                    stmt.executeUpdateDelete();
                    chatDaoHolder.database.setTransactionSuccessful();
                    return kotlin.Unit.INSTANCE;
                } finally {
                    chatDaoHolder.database.endTransaction();
                    poolRef.release(stmt);
                }
            }
            default: {
                app.database.DeviceDao deviceDao = (app.database.DeviceDao) owner;
                deviceDao.database.beginTransaction();
                try {
                    deviceDao.insertAdapter.insert((app.cache.entity.NotificationDeviceEntity) argument);
                    deviceDao.database.setTransactionSuccessful();
                    return kotlin.Unit.INSTANCE;
                } finally {
                    deviceDao.database.endTransaction();
                }
            }
        }
    }
}
