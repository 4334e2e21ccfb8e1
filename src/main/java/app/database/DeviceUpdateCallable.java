/*
 * Runs one parameterized UPDATE on the device table inside a transaction, chosen by index. Index 0
 * writes phone_uuid and sku, and any other index writes device_id and receive_notifications.
 * Values arrive as Objects and are cast to String, Long or Boolean, with a null binding SQL NULL.
 * Both branches bind the row id last, as placeholder 3.
 */
package app.database;

import java.util.concurrent.Callable;

import kotlin.Unit;

import androidx.room.RoomDatabase;

import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.SharedSQLiteStatement;

public final class DeviceUpdateCallable implements Callable {
    public final int index;
    public final DeviceDao dao;
    /**
     * Holds the String phone UUID for index 0, and the boxed Long device id otherwise.
     */
    public final Object value1;
    /**
     * Holds the String sku for index 0, and the boxed Boolean receive flag otherwise.
     */
    public final Object value2;
    public final long rowId;

    public DeviceUpdateCallable(DeviceDao deviceDao, Object object, Object object2, long l, int n) {
        this.index = n;
        this.dao = deviceDao;
        this.value1 = object;
        this.value2 = object2;
        this.rowId = l;
    }

    public final Unit runUpdate() {
        Unit unit = Unit.INSTANCE;
        int index = this.index;
        long id = this.rowId;
        Object firstValue = this.value1;
        Object secondValue = this.value2;
        DeviceDao deviceDao = this.dao;
        switch (index) {
            case 0: {
                SharedSQLiteStatement query = deviceDao.updateSkuQuery;
                SupportSQLiteStatement statement = query.acquire();
                String phoneUuid = (String) firstValue;
                // A null value is bound as SQL NULL instead of being passed to bindString.
                if (phoneUuid == null) statement.bindNull(1);
                else statement.bindString(1, phoneUuid);
                String sku = (String) secondValue;
                if (sku == null) statement.bindNull(2);
                else statement.bindString(2, sku);
                statement.bindLong(3, id);
                RoomDatabase db = deviceDao.database;
                db.beginTransaction();
                try {
                    statement.executeUpdateDelete();
                    db.setTransactionSuccessful();
                } finally {
                    db.endTransaction();
                    query.release(statement);
                }
                return unit;
            }
            default: {
                SharedSQLiteStatement query = deviceDao.updateDeviceIdQuery;
                SupportSQLiteStatement statement = query.acquire();
                int enabled;
                Integer isEnabled;
                Long deviceId = (Long) firstValue;
                if (deviceId == null) statement.bindNull(1);
                else statement.bindLong(1, deviceId);
                Boolean receiveNotifications = (Boolean) secondValue;
                // The Boolean becomes 1 or 0 through an Integer so that a null flag can still bind
                // NULL: true gives 1, false gives 0, null gives NULL.
                if (receiveNotifications == null) isEnabled = null;
                else {
                    enabled = receiveNotifications ? 1 : 0;
                    isEnabled = enabled;
                }
                if (isEnabled == null) statement.bindNull(2);
                else statement.bindLong(2, isEnabled.intValue());
                // Placeholder 3 is the WHERE id; the statement itself also sets sync_server to 0.
                statement.bindLong(3, id);
                RoomDatabase db = deviceDao.database;
                db.beginTransaction();
                try {
                    statement.executeUpdateDelete();
                    db.setTransactionSuccessful();
                } finally {
                    db.endTransaction();
                    // Release happens after endTransaction, so the shared statement is returned
                    // even if executeUpdateDelete throws.
                    query.release(statement);
                }
                return unit;
            }
        }
    }

    /**
     * Both cases run the same update and return Unit, which CoroutinesRoom.execute passes back to
     * the caller.
     */
    public final Object call() {
        int index = this.index;
        Unit unit = Unit.INSTANCE;
        switch (index) {
            case 0:
                this.runUpdate();
                return unit;
            default:
                this.runUpdate();
                return unit;
        }
    }
}
