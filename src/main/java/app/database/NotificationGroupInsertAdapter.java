package app.database;

import com.branelor.db.BlackHatDb;

import p1.l_2;

import app.database2.g_2;

import app.cache.entity.NotificationGroupEntity;

/**
 * Binds NotificationGroupEntity rows for insertion; index 0 replaces existing rows and other
 * indexes skip rows whose key already exists.
 */
public final class NotificationGroupInsertAdapter extends l_2 {
    public final int index;

    public NotificationGroupInsertAdapter(BlackHatDb db, int n) {
        super(db, 1);
        this.index = n;
    }

    public final void F(g_2 supportSqliteStatement, Object object) {
        switch (this.index) {
            case 0:
                this.bind(supportSqliteStatement, (NotificationGroupEntity) object);
                return;
            default:
                this.bind(supportSqliteStatement, (NotificationGroupEntity) object);
                return;
        }
    }

    /**
     * Parameter order must match the column list in o(): id, name, isChecked, org_id.
     */
    public final void bind(g_2 statement, NotificationGroupEntity entity) {
        switch (this.index) {
            case 0: {
                statement.R(1, entity.groupId);
                String name = entity.name;
                // Null names bind SQL NULL.
                if (name == null) statement.D(2);
                else statement.s(2, name);
                // The flag is stored as 1 or 0.
                long isChecked = entity.isChecked ? 1 : 0;
                statement.R(3, isChecked);
                statement.R(4, entity.orgId);
                return;
            }
            default: {
                statement.R(1, entity.groupId);
                String name = entity.name;
                if (name == null) statement.D(2);
                else statement.s(2, name);
                int isChecked = entity.isChecked ? 1 : 0;
                statement.R(3, isChecked);
                statement.R(4, entity.orgId);
                return;
            }
        }
    }

    /**
     * OR REPLACE overwrites a row with the same id; OR IGNORE keeps the existing row and drops the
     * new one.
     */
    public final String o() {
        switch (this.index) {
            case 0:
                return "INSERT OR REPLACE INTO `NotificationGroupEntity` (`id`,`name`,`isChecked`,`org_id`) VALUES (?,?,?,?)";
            default:
                return "INSERT OR IGNORE INTO `NotificationGroupEntity` (`id`,`name`,`isChecked`,`org_id`) VALUES (?,?,?,?)";
        }
    }
}
