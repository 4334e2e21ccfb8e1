/*
 * Gives the SQL for NotificationGroupDao's shared statements by index. 0 sets isChecked to 1 and 1
 * sets it to 0 for one id, and any other index deletes every row of the table.
 */
package app.database;

import com.branelor.db.BlackHatDb;
import androidx.room.SharedSQLiteStatement;

public final class NotificationGroupUpdateQuery extends SharedSQLiteStatement {
    public final int index;

    public NotificationGroupUpdateQuery(BlackHatDb db, int n) {
        super(db);
        this.index = n;
    }

    public final String createQuery() {
        switch (this.index) {
            case 0:
                return "UPDATE NotificationGroupEntity SET isChecked = 1 WHERE id = ?";
            case 1:
                return "UPDATE NotificationGroupEntity SET isChecked = 0 WHERE id = ?";
            default:
                return "DELETE FROM NotificationGroupEntity";
        }
    }
}
