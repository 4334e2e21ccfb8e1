/*
 * Binds a NotificationGroupEntity into Room's insert statement. Index 0 builds an INSERT OR
 * REPLACE statement and any other index an INSERT OR IGNORE one. Both list the same four columns
 * in the same order, so they share one binding.
 */
package app.database;

import com.branelor.db.BlackHatDb;

import androidx.room.EntityInsertionAdapter;

import androidx.sqlite.db.SupportSQLiteStatement;

import app.cache.entity.NotificationGroupEntity;

public final class NotificationGroupInsertAdapter extends EntityInsertionAdapter {
    public final int index;

    public NotificationGroupInsertAdapter(BlackHatDb db, int n) {
        super(db);
        this.index = n;
    }

    /**
     * Room calls this with each entity. It casts and delegates to the typed bind, so an element
     * that is not a NotificationGroupEntity fails with ClassCastException.
     */
    public final void bind(SupportSQLiteStatement supportSqliteStatement, Object object) {
        switch (this.index) {
            case 0:
                this.bind(supportSqliteStatement, (NotificationGroupEntity) object);
                return;
            default:
                this.bind(supportSqliteStatement, (NotificationGroupEntity) object);
                return;
        }
    }

    public final void bind(SupportSQLiteStatement statement, NotificationGroupEntity entity) {
        switch (this.index) {
            case 0: {
                statement.bindLong(1, entity.getId());
                String name = entity.getName();
                // A null name is bound as SQL NULL rather than passed to bindString.
                if (name == null) statement.bindNull(2);
                else statement.bindString(2, name);
                // isChecked is stored as an integer: true binds 1 and false binds 0.
                long isChecked = entity.isChecked() ? 1 : 0;
                statement.bindLong(3, isChecked);
                statement.bindLong(4, entity.getOrgId());
                return;
            }
            default: {
                statement.bindLong(1, entity.getId());
                String name = entity.getName();
                if (name == null) statement.bindNull(2);
                else statement.bindString(2, name);
                int isChecked = entity.isChecked() ? 1 : 0;
                statement.bindLong(3, isChecked);
                statement.bindLong(4, entity.getOrgId());
                return;
            }
        }
    }

    public final String createQuery() {
        switch (this.index) {
            case 0:
                return "INSERT OR REPLACE INTO `NotificationGroupEntity` (`id`,`name`,`isChecked`,`org_id`) VALUES (?,?,?,?)";
            default:
                return "INSERT OR IGNORE INTO `NotificationGroupEntity` (`id`,`name`,`isChecked`,`org_id`) VALUES (?,?,?,?)";
        }
    }
}
