package app.workdb;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.cache.entity.NotificationDeviceEntity;

/**
 * Room's insertion adapter of the device table (kind 8 of the merged table adapters; no other kind
 * is built in this tree). Bind indexes follow the column order in createQuery.
 */
public final class DeviceTableAdapter extends EntityInsertionAdapter<NotificationDeviceEntity> {
    public final int kind;

    public DeviceTableAdapter(Object owner, RoomDatabase database, int kind) {
        super(database);
        this.kind = kind;
    }

    @Override
    protected final String createQuery() {
        return "INSERT OR REPLACE INTO `device` (`id`,`device_id`,`receive_notifications`,`phone_uuid`,`sku`,`fcm_token`,`sync_server`) VALUES (?,?,?,?,?,?,?)";
    }

    @Override
    protected final void bind(SupportSQLiteStatement statement, NotificationDeviceEntity entity) {
        statement.bindLong(1, entity.getId());
        statement.bindLong(2, entity.getDeviceId());
        statement.bindLong(3, entity.getReceiveNotifications() ? 1L : 0L);
        if (entity.getPhoneUUID() == null) statement.bindNull(4);
        else statement.bindString(4, entity.getPhoneUUID());
        if (entity.getSku() == null) statement.bindNull(5);
        else statement.bindString(5, entity.getSku());
        statement.bindString(6, entity.getFcmToken());
        statement.bindLong(7, entity.getSyncWithServer() ? 1L : 0L);
    }
}
