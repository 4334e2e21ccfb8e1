/*
 * Writes one RemoteKeys row per call into remote_keys. The statement comes from createQuery by
 * variant, and bind fills threadId and the two page keys.
 */
package app.workdb;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;
import app.chat.RemoteKeys;

/**
 * Insertion adapter of the chat database's page keys (ChatDaoHolder passes 7): a thread's keys
 * replace the stored ones.
 */
public final class UpdateStatement extends EntityInsertionAdapter<Object> {
    public final int variant;
    public final Object owner;

    public UpdateStatement(Object owner, RoomDatabase database, int variant) {
        super(database);
        this.owner = owner;
        this.variant = variant;
    }

    @Override
    public final String createQuery() {
        switch (variant) {
            case 7:
                return "INSERT OR REPLACE INTO `remote_keys` (`threadId`,`nextKey`,`previousKey`) VALUES (?,?,?)";
            // Only variant 7 has a table. Any other, e.g. 3, throws
            // IllegalArgumentException("variant 3") when Room prepares the statement.
            default:
                throw new IllegalArgumentException("variant " + variant);
        }
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object entity) {
        // The entity must be a RemoteKeys. threadId is bound without a null check, while a null
        // next or previous key is stored as NULL.
        RemoteKeys keys = (RemoteKeys) entity;
        statement.bindString(1, keys.getThreadId());
        if (keys.getNextKey() == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, keys.getNextKey());
        }
        if (keys.getPreviousKey() == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, keys.getPreviousKey());
        }
    }
}
