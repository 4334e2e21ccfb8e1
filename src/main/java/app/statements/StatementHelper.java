package app.statements;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

/**
 * ChatDao's shared statements: variant 0 deletes a stored message by its message id (the delete
 * of a failed message), variant 2 stores a message's translation and its language. What variant 1
 * updates is not known (nothing runs it yet).
 */
public final class StatementHelper extends SharedSQLiteStatement {
    public final int variant;

    public StatementHelper(RoomDatabase database, int variant) {
        super(database);
        this.variant = variant;
    }

    @Override
    public final String createQuery() {
        switch (variant) {
            case 0:
                return "DELETE FROM MessageEntity WHERE message_id = ?";
            case 2:
                return "UPDATE MessageEntity SET translatedContent = ?, translatedLanguage = ? WHERE message_id = ?";
            default:
                throw new IllegalArgumentException("variant " + variant);
        }
    }
}
