package app.database;

import android.os.CancellationSignal;

import com.branelor.db.BlackHatDb;
import androidx.room.CoroutinesRoom;

import app.workdb.DeviceTableAdapter;

import kotlin.coroutines.Continuation;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

/**
 * Data access for the device table; statement holders are created once here and reused.
 */
public final class DeviceDao {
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
        // The receive_notifications-only update is built but not kept in a field.
        new DeviceUpdateQuery(db, 2);
        this.updateSkuQuery = new DeviceUpdateQuery(db, 3);
    }

    public final Object getDevice(Continuation continuation) {
        // Always reads the row with id 1, so the table is treated as holding a single device
        // entry.
        RoomSQLiteQuery supportSqliteQuery = RoomSQLiteQuery.acquire("SELECT * FROM device WHERE id = 1", 0);
        CancellationSignal cancellationSignal = new CancellationSignal();
        DeviceQuery callable = new DeviceQuery(this, supportSqliteQuery, 0);
        // Runs the read off the caller thread as a suspend call; the cancellation signal lets a
        // cancelled coroutine stop the query.
        return CoroutinesRoom.execute(this.database, false, cancellationSignal, callable, continuation);
    }
}
