/*
 * Gives Room's SharedSQLiteStatement the SQL for one of three deletes, each taking a single ?
 * parameter; callers such as DatabaseTask bind index 1, using bindNull when the id is null.
 */
package app.workdb;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DeleteStatement extends SharedSQLiteStatement {

    public final int variant; // 0 = worktag, 1 = chats, otherwise remote_keys
    public final Object target;

    public DeleteStatement(Object target, RoomDatabase database, int variant) {
        super(database);
        this.variant = variant;
        this.target = target;
    }

    @Override
    public final String createQuery() {
        // Any variant other than 0 or 1, negative values included, falls through to the
        // remote_keys delete.
        switch (variant) {
            case 0:
                return "DELETE FROM worktag WHERE work_spec_id=?";
            case 1:
                return "DELETE FROM chats WHERE class_id = ?";
            default:
                return "DELETE FROM remote_keys WHERE threadId = ?";
        }
    }
}
