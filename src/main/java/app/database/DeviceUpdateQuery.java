/*
 * Supplies the SQL for DeviceDao's shared UPDATE statements by index. 0 stores an FCM token and
 * sets sync_server to 1, 1 stores device_id and the receive flag and clears sync_server, 2 sets
 * only the flag, and any other index writes phone_uuid and sku.
 */
package app.database;

import com.branelor.db.BlackHatDb;
import androidx.room.SharedSQLiteStatement;

public final class DeviceUpdateQuery extends SharedSQLiteStatement {
    public final int index;

    public DeviceUpdateQuery(BlackHatDb db, int n) {
        super(db);
        this.index = n;
    }

    public final String createQuery() {
        switch (this.index) {
            case 0:
                return "UPDATE device SET fcm_token = ?, sync_server = 1 WHERE id  = ?";
            case 1:
                return "UPDATE device SET device_id = ?, receive_notifications = ?, sync_server = 0 WHERE id = ?";
            case 2:
                return "UPDATE device SET receive_notifications = ? WHERE id = ?";
            default:
                return "UPDATE device SET phone_uuid = ?, sku = ? WHERE id = ?";
        }
    }
}
