package app.database;

import android.os.CancellationSignal;

import com.branelor.db.BlackHatDb;
import androidx.room.CoroutinesRoom;

import kotlin.coroutines.Continuation;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

/**
 * Data access for notification groups; statement holders are built once per DAO and reused.
 */
public final class NotificationGroupDao implements NotificationGroupsDao {
    public final RoomDatabase database;
    public final NotificationGroupInsertAdapter insertAdapter;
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
        // One bind slot for the id; the row id goes in parameter 1 below.
        RoomSQLiteQuery supportSqliteQuery = RoomSQLiteQuery.acquire("SELECT * FROM NotificationGroupEntity WHERE id = ?", 1);
        supportSqliteQuery.bindLong(1, notificationGroupId);
        CancellationSignal cancellationSignal = new CancellationSignal();
        // Index 3 takes the single-row branch of call, which gives null when no group has this id.
        NotificationGroupQuery callable = new NotificationGroupQuery(this, supportSqliteQuery, 3);
        return CoroutinesRoom.execute(this.database, false, cancellationSignal, callable, continuation);
    }

    public final Object queryAllGroups(Continuation continuation) {
        RoomSQLiteQuery supportSqliteQuery = RoomSQLiteQuery.acquire("SELECT * FROM NotificationGroupEntity", 0);
        CancellationSignal cancellationSignal = new CancellationSignal();
        NotificationGroupQuery callable = new NotificationGroupQuery(this, supportSqliteQuery, 0);
        return CoroutinesRoom.execute(this.database, false, cancellationSignal, callable, continuation);
    }

    public final Object queryCheckedGroups(Continuation continuation) {
        RoomSQLiteQuery supportSqliteQuery = RoomSQLiteQuery.acquire("SELECT * FROM NotificationGroupEntity WHERE isChecked = 1", 0);
        CancellationSignal cancellationSignal = new CancellationSignal();
        NotificationGroupQuery callable = new NotificationGroupQuery(this, supportSqliteQuery, 1);
        return CoroutinesRoom.execute(this.database, false, cancellationSignal, callable, continuation);
    }
}
