/*
 * Room data access for NotificationGroupEntity rows, exposed as methods that take a Continuation
 * plus one Flow. Reads build a RoomSQLiteQuery and hand it to NotificationGroupQuery, whose index
 * decides the mapping and whether the query is released after one run. Writes go through shared
 * statements created once here, each run in its own transaction by CrashReportCallable or an
 * inline Callable.
 */
package app.database;

import android.os.CancellationSignal;

import com.branelor.db.BlackHatDb;
import androidx.room.CoroutinesRoom;

import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class NotificationGroupDao implements NotificationGroupsDao {
    public final RoomDatabase database;
    public final NotificationGroupInsertAdapter insertAdapter;
    /**
     * The shared statements are: 0 sets isChecked to 1, 1 sets it to 0, and 2 deletes every row.
     */
    public final NotificationGroupUpdateQuery updateCheckedTrueQuery;
    public final NotificationGroupUpdateQuery updateCheckedFalseQuery;
    public final NotificationGroupUpdateQuery deleteAllQuery;

    public NotificationGroupDao(BlackHatDb db) {
        this.database = db;
        // The replace-style adapter is built but not kept; inserts use the ignore-style adapter.
        new NotificationGroupInsertAdapter(db, 0);
        this.insertAdapter = new NotificationGroupInsertAdapter(db, 1);
        this.updateCheckedTrueQuery = new NotificationGroupUpdateQuery(db, 0);
        this.updateCheckedFalseQuery = new NotificationGroupUpdateQuery(db, 1);
        this.deleteAllQuery = new NotificationGroupUpdateQuery(db, 2);
    }

    public final Object getGroup(long notificationGroupId, Continuation continuation) {
        // Takes one bind argument for the id. NotificationGroupQuery index 3 maps the first row to
        // an entity, returns null when no row matches, and releases the query.
        RoomSQLiteQuery supportSqliteQuery = RoomSQLiteQuery.acquire("SELECT * FROM NotificationGroupEntity WHERE id = ?", 1);
        supportSqliteQuery.bindLong(1, notificationGroupId);
        CancellationSignal cancellationSignal = new CancellationSignal();
        NotificationGroupQuery callable = new NotificationGroupQuery(this, supportSqliteQuery, 3);
        return CoroutinesRoom.execute(this.database, false, cancellationSignal, callable, continuation);
    }

    public final Object queryAllGroups(Continuation continuation) {
        RoomSQLiteQuery supportSqliteQuery = RoomSQLiteQuery.acquire("SELECT * FROM NotificationGroupEntity", 0);
        CancellationSignal cancellationSignal = new CancellationSignal();
        // Index 0 returns a list of every row, which is empty rather than null for an empty table,
        // and releases the query afterwards.
        NotificationGroupQuery callable = new NotificationGroupQuery(this, supportSqliteQuery, 0);
        return CoroutinesRoom.execute(this.database, false, cancellationSignal, callable, continuation);
    }

    public final Object queryCheckedGroups(Continuation continuation) {
        // isChecked is stored as an integer, so = 1 selects only rows whose flag is true.
        RoomSQLiteQuery supportSqliteQuery = RoomSQLiteQuery.acquire("SELECT * FROM NotificationGroupEntity WHERE isChecked = 1", 0);
        CancellationSignal cancellationSignal = new CancellationSignal();
        NotificationGroupQuery callable = new NotificationGroupQuery(this, supportSqliteQuery, 1);
        return CoroutinesRoom.execute(this.database, false, cancellationSignal, callable, continuation);
    }

    public final Object updateCheckedTrue(long id, Continuation continuation) {
        // The id goes into the slot CrashReportCallable calls timestamp and is bound as the WHERE
        // id value.
        return CoroutinesRoom.execute(this.database, true, new CrashReportCallable(0, id, this), continuation);
    }

    public final Object updateCheckedFalse(long id, Continuation continuation) {
        // Same as updateCheckedTrue but with index 1, which runs the isChecked = 0 statement.
        return CoroutinesRoom.execute(this.database, true, new CrashReportCallable(1, id, this), continuation);
    }

    // The merged callables for these two (DeleteCallable 0, DatabaseTask 10) wait in pending/.
    public final Object deleteAll(Continuation continuation) {
        // The delete clears the whole table in one transaction, and the shared statement is
        // released even if the delete throws.
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                SupportSQLiteStatement statement = deleteAllQuery.acquire();
                database.beginTransaction();
                try {
                    statement.executeUpdateDelete();
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                    deleteAllQuery.release(statement);
                }
            }
        }, continuation);
    }

    public final Object insertAll(final List groups, Continuation continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable<List<Long>>() {
            @Override
            public List<Long> call() {
                database.beginTransaction();
                try {
                    // The adapter uses INSERT OR IGNORE, so a group whose id already exists is
                    // left unchanged and its entry in the returned list is -1. The other entries
                    // are the new row ids, in input order.
                    List<Long> result = insertAdapter.insertAndReturnIdsList(groups);
                    database.setTransactionSuccessful();
                    return result;
                } finally {
                    database.endTransaction();
                }
            }
        }, continuation);
    }

    /**
     * Index 2 keeps the query alive so Room can re-run it each time NotificationGroupEntity
     * changes; the query is released only when the callable is finalized.
     */
    public final Flow observeAllGroups() {
        RoomSQLiteQuery supportSqliteQuery = RoomSQLiteQuery.acquire("SELECT * FROM NotificationGroupEntity", 0);
        NotificationGroupQuery callable = new NotificationGroupQuery(this, supportSqliteQuery, 2);
        return CoroutinesRoom.createFlow(this.database, false, new String[]{"NotificationGroupEntity"}, callable);
    }
}
