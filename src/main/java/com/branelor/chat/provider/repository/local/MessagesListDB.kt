package com.branelor.chat.provider.repository.local

import androidx.room.RoomDatabase
import app.chat.dao.ChatDao
import app.chat.dao.ChatDaoHolder
import app.chat.dao.ChatRoomDatabase

/**
 * The chat database (messages_list.db): threads, participants and their cross references,
 * messages, read receipts and page keys. The implementation supplies each DAO.
 */
abstract class MessagesListDB : RoomDatabase() {
    abstract fun chatDao(): ChatDao

    abstract fun chatRoomDatabase(): ChatRoomDatabase

    abstract fun chatDaoHolder(): ChatDaoHolder
}
