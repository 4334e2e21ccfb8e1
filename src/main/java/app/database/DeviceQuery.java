/*
 * Maps a device table row into a NotificationDeviceEntity for DeviceDao. Index 0 is a one-shot
 * read that releases its RoomSQLiteQuery as soon as the cursor is closed. Any other index keeps
 * the query alive so a Flow can run call again after each table change, and finalize releases it
 * for index 1. Both paths read only the first row and return null when there is none.
 */
package app.database;

import android.database.Cursor;

import java.util.concurrent.Callable;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import androidx.room.RoomSQLiteQuery;

import app.cache.entity.NotificationDeviceEntity;

public final class DeviceQuery implements Callable {
    /**
     * 0 for the one-shot read, and 1 for the observed read used by DeviceDao.queryDevice.
     */
    public final int index;
    public final DeviceDao dao;
    public final RoomSQLiteQuery query;

    public DeviceQuery(DeviceDao deviceDao, RoomSQLiteQuery tableQuery, int n) {
        this.index = n;
        this.dao = deviceDao;
        this.query = tableQuery;
    }

    public final NotificationDeviceEntity queryDevice() {
        int index = this.index;
        NotificationDeviceEntity notificationDeviceEntity = null;
        RoomSQLiteQuery tableQuery = this.query;
        DeviceDao deviceDao = this.dao;
        switch (index) {
            case 0: {
                Cursor cursor = DBUtil.query(deviceDao.database, tableQuery, false);
                try {
                    // getColumnIndexOrThrow fails fast when a column is missing from the result
                    // instead of reading the wrong position.
                    int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int deviceIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "device_id");
                    int receiveNotificationsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "receive_notifications");
                    int phoneUuidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "phone_uuid");
                    int skuIndex = CursorUtil.getColumnIndexOrThrow(cursor, "sku");
                    int fcmTokenIndex = CursorUtil.getColumnIndexOrThrow(cursor, "fcm_token");
                    int syncServerIndex = CursorUtil.getColumnIndexOrThrow(cursor, "sync_server");
                    // Only the first row is mapped; an empty result returns null and extra rows
                    // are ignored.
                    if (cursor.moveToFirst()) {
                        long id = cursor.getLong(idIndex);
                        long deviceId = cursor.getLong(deviceIdIndex);
                        // SQLite has no boolean type, so any non-zero integer reads as true: 1
                        // gives true and 0 gives false.
                        boolean receiveNotifications = cursor.getInt(receiveNotificationsIndex) != 0;
                        // Nullable text columns are checked with isNull first, so a NULL becomes a
                        // Java null.
                        String phoneUuid = cursor.isNull(phoneUuidIndex) ? null : cursor.getString(phoneUuidIndex);
                        String sku = cursor.isNull(skuIndex) ? null : cursor.getString(skuIndex);
                        String fcmToken = cursor.isNull(fcmTokenIndex) ? null : cursor.getString(fcmTokenIndex);
                        boolean syncServer = cursor.getInt(syncServerIndex) != 0;
                        notificationDeviceEntity = new NotificationDeviceEntity(id, deviceId, receiveNotifications, phoneUuid, sku, fcmToken, syncServer);
                    }
                } finally {
                    cursor.close();
                    // The query goes back to Room's pool here, so this instance must not be called
                    // a second time.
                    tableQuery.release();
                }
                return notificationDeviceEntity;
            }
            default: {
                Cursor cursor = DBUtil.query(deviceDao.database, tableQuery, false);
                try {
                    int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int deviceIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "device_id");
                    int receiveNotificationsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "receive_notifications");
                    int phoneUuidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "phone_uuid");
                    int skuIndex = CursorUtil.getColumnIndexOrThrow(cursor, "sku");
                    int fcmTokenIndex = CursorUtil.getColumnIndexOrThrow(cursor, "fcm_token");
                    int syncServerIndex = CursorUtil.getColumnIndexOrThrow(cursor, "sync_server");
                    if (cursor.moveToFirst()) {
                        long id = cursor.getLong(idIndex);
                        long deviceId = cursor.getLong(deviceIdIndex);
                        boolean receiveNotifications = cursor.getInt(receiveNotificationsIndex) != 0;
                        String phoneUuid = cursor.isNull(phoneUuidIndex) ? null : cursor.getString(phoneUuidIndex);
                        String sku = cursor.isNull(skuIndex) ? null : cursor.getString(skuIndex);
                        String fcmToken = cursor.isNull(fcmTokenIndex) ? null : cursor.getString(fcmTokenIndex);
                        boolean syncServer = cursor.getInt(syncServerIndex) != 0;
                        notificationDeviceEntity = new NotificationDeviceEntity(id, deviceId, receiveNotifications, phoneUuid, sku, fcmToken, syncServer);
                    }
                } finally {
                    // Only the cursor is closed; the query stays usable for the next Flow run and
                    // is released in finalize.
                    cursor.close();
                }
                return notificationDeviceEntity;
            }
        }
    }

    public final Object call() {
        switch (this.index) {
            case 0:
                return queryDevice();
            default:
                return queryDevice();
        }
    }

    /**
     * Releases the kept query only for index 1, whose per-run path leaves it open.
     */
    public final void finalize() throws Throwable {
        switch (this.index) {
            case 1:
                this.query.release();
                return;
            default:
                super.finalize();
                return;
        }
    }
}
