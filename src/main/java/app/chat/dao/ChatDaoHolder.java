package app.chat.dao;

import com.branelor.chat.provider.repository.local.MessagesListDB;

import androidx.room.RoomDatabase;

import app.workdb.DeleteStatement;
import app.workdb.UpdateStatement;

/**
 * Holds the update and delete statements for one MessagesListDB. The int arguments select which
 * statement each object prepares.
 */
public final class ChatDaoHolder {
    public final DeleteStatement deleteStatement;
    public final RoomDatabase database;
    public final UpdateStatement updateStatement;

    public ChatDaoHolder(MessagesListDB messagesListDB) {
        this.database = messagesListDB;
        this.updateStatement = new UpdateStatement(this, messagesListDB, 7);
        this.deleteStatement = new DeleteStatement(this, messagesListDB, 2);
    }
}
