package app.chat.sync

import androidx.room.CoroutinesRoom
import app.chat.dao.ChatRoomDatabase
import java.util.concurrent.Callable

/** The DAO of the stored threads (the chats table). */
val ChatThreadRepository.dao: ChatRoomDatabase get() = database

/** Deletes the stored thread with this id. */
suspend fun ChatRoomDatabase.deleteChatThread(chatThreadId: String) {
    CoroutinesRoom.execute(database, true, Callable {
        val statement = database.compileStatement("DELETE FROM chats WHERE chatThreadId = ?")
        statement.bindString(1, chatThreadId)
        database.beginTransaction()
        try {
            statement.executeUpdateDelete()
            database.setTransactionSuccessful()
        } finally {
            database.endTransaction()
            statement.close()
        }
    })
}
