/*
 * Room data access for the device table. One-shot reads and writes run through
 * CoroutinesRoom.execute, and queryDevice returns a Flow that re-reads the row whenever the device
 * table changes. Writes use shared prepared statements built once in the constructor, each run
 * inside a transaction. Row mapping lives in DeviceQuery, and the device-id update body lives in
 * DeviceUpdateCallable.
 */
package app.database;

import android.os.CancellationSignal;

import com.branelor.db.BlackHatDb;
import androidx.room.CoroutinesRoom;

import app.workdb.DeviceTableAdapter;

import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

import app.cache.entity.NotificationDeviceEntity;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class DeviceDao implements DeviceDaoContract {
    public final RoomDatabase database;
    public final DeviceTableAdapter insertAdapter;
    public final DeviceUpdateQuery updateFcmTokenQuery;
    public final DeviceUpdateQuery updateDeviceIdQuery;
    public final DeviceUpdateQuery updateSkuQuery;

    public DeviceDao(BlackHatDb db) {
        this.database = db;
        this.insertAdapter = new DeviceTableAdapter(this, db, 8);
        this.updateFcmTokenQuery = new DeviceUpdateQuery(db, 0);
        this.updateDeviceIdQuery = new DeviceUpdateQuery(db, 1);
        new DeviceUpdateQuery(db, 2);
        // Index 3 is the phone_uuid and sku update, which DeviceUpdateCallable index 0 runs.
        this.updateSkuQuery = new DeviceUpdateQuery(db, 3);
    }

    public final Object getDevice(Continuation continuation) {
        // Reads only the row with id 1. DeviceQuery index 0 returns null when that row is absent
        // and releases the query after its single run.
        RoomSQLiteQuery supportSqliteQuery = RoomSQLiteQuery.acquire("SELECT * FROM device WHERE id = 1", 0);
        CancellationSignal cancellationSignal = new CancellationSignal();
        DeviceQuery callable = new DeviceQuery(this, supportSqliteQuery, 0);
        // false means no enclosing transaction is opened, and the cancellation signal lets the
        // read stop when the calling coroutine is cancelled.
        return CoroutinesRoom.execute(this.database, false, cancellationSignal, callable, continuation);
    }

    public final Flow<NotificationDeviceEntity> queryDevice(long id) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM device WHERE id = ?", 1);
        query.bindLong(1, id);
        // Index 1 keeps the query for each re-run of the flow and releases it on finalize.
        return CoroutinesRoom.createFlow(this.database, false, new String[]{"device"}, new DeviceQuery(this, query, 1));
    }

    public final Object insert(NotificationDeviceEntity device, Continuation<? super Unit> continuation) {
        // true runs the callable on Room's transaction executor. The explicit transaction makes
        // the insert atomic, and it rolls back if insert throws before setTransactionSuccessful.
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                database.beginTransaction();
                try {
                    insertAdapter.insert(device);
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
        }, continuation);
    }

    public final Object updateFcmToken(String fcmToken, long id, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                SupportSQLiteStatement statement = updateFcmTokenQuery.acquire();
                // Placeholder 1 is the token and placeholder 2 the row id; the statement also sets
                // sync_server to 1.
                statement.bindString(1, fcmToken);
                statement.bindLong(2, id);
                database.beginTransaction();
                try {
                    statement.executeUpdateDelete();
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                    // Releasing in finally returns the shared statement even when the update
                    // fails.
                    updateFcmTokenQuery.release(statement);
                }
            }
        }, continuation);
    }

    public final Object updateDeviceId(long deviceId, boolean receiveNotifications, long id, Continuation<? super Unit> continuation) {
        // DeviceUpdateCallable index 1 boxes deviceId and receiveNotifications and binds them with
        // id; the statement then resets sync_server to 0.
        return CoroutinesRoom.execute(this.database, true, new DeviceUpdateCallable(this, deviceId, receiveNotifications, id, 1), continuation);
    }
}
