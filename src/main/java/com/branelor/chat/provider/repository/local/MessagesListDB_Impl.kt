/*
 * Opens and checks the chat database at schema version 1 and hands out its three DAO objects.
 * createOpenHelper supplies a delegate that creates the six tables for a new file and drops them
 * on a destructive migration. On each open, that delegate turns on foreign keys and the
 * invalidation tracker, and it compares every table with its expected shape before use.
 * clearAllTables empties all six tables in one transaction and then compacts the file. The
 * invalidation tracker watches the same six tables, so observers of queries on them hear of each
 * write.
 */
package com.branelor.chat.provider.repository.local

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomOpenHelper
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.dropFtsSyncTriggers
import androidx.room.util.TableInfo
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import app.chat.dao.ChatDao
import app.chat.dao.ChatDaoHolder
import app.chat.dao.ChatRoomDatabase
import java.util.Arrays
import java.util.Collections
import java.util.HashMap
import java.util.HashSet
import android.os.Build

/**
 * The chat database's generated implementation (messages_list.db), written by hand in Room's form:
 * the tables are the ones the chat entities and the DAO queries name.
 */
class MessagesListDB_Impl : MessagesListDB() {
  /**
   * Built on the first call of chatDao() and reused after that, so each database instance holds at
   * most one ChatDao. Kotlin's default lazy mode synchronizes that first creation across threads.
   */
  private val _chatDao: Lazy<ChatDao> = lazy {
    ChatDao(this)
  }

  /**
   * Follows the same single, lazily built instance rule as _chatDao, here for chatRoomDatabase().
   */
  private val _chatRoomDatabase: Lazy<ChatRoomDatabase> = lazy {
    ChatRoomDatabase(this)
  }

  /**
   * Follows the same single, lazily built instance rule, here for chatDaoHolder().
   */
  private val _chatDaoHolder: Lazy<ChatDaoHolder> = lazy {
    ChatDaoHolder(this)
  }

  /**
   * The RoomOpenHelper built here handles create, upgrade, validation and open. The factory from
   * Room's configuration then wraps it in the actual SQLite open helper.
   */
  protected override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
    // 1 is the schema version. When the file's stored version differs, RoomOpenHelper looks for
    // migrations and, if destructive fallback is allowed, calls dropAllTables and then
    // createAllTables.
    val _openCallback = RoomOpenHelper(config, object : RoomOpenHelper.Delegate(1) {
      // Runs for a new file. Every statement uses IF NOT EXISTS, so running it again leaves
      // existing tables and indices untouched.
      public override fun createAllTables(db: SupportSQLiteDatabase) {
        db.execSQL("CREATE TABLE IF NOT EXISTS `chats` (`chatThreadId` TEXT NOT NULL, `term_id` TEXT, `class_id` TEXT, `channel` TEXT, `title` TEXT, `attachment_count` INTEGER NOT NULL, `last_message_content` TEXT, `last_message_send_at` TEXT, `unread_messages` INTEGER NOT NULL, `unread_messages_count` INTEGER NOT NULL, `total_participants` INTEGER NOT NULL, `flagged_message` INTEGER NOT NULL, `flagged` INTEGER NOT NULL, `wards` TEXT NOT NULL, `sent_by` TEXT, `thread_type` TEXT, `last_message_read_at` INTEGER NOT NULL, PRIMARY KEY(`chatThreadId`))")
        db.execSQL("CREATE TABLE IF NOT EXISTS `ParticipantEntity` (`userId` TEXT NOT NULL, `participantId` TEXT, `first_name` TEXT, `last_name` TEXT, `email` TEXT, `avatar_url` TEXT, `type` TEXT, `wards` TEXT, PRIMARY KEY(`userId`))")
        db.execSQL("CREATE TABLE IF NOT EXISTS `ParticipantChatThreadCrossRef` (`chatThreadId` TEXT NOT NULL, `userId` TEXT NOT NULL, PRIMARY KEY(`chatThreadId`, `userId`))")
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_ParticipantChatThreadCrossRef_chatThreadId` ON `ParticipantChatThreadCrossRef` (`chatThreadId`)")
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_ParticipantChatThreadCrossRef_userId` ON `ParticipantChatThreadCrossRef` (`userId`)")
        // MessageEntity rows are keyed by a local autoincrement id, while message_id is kept
        // unique by the next index. The flag details and their reporter are flattened into the
        // flag_details_* columns.
        db.execSQL("CREATE TABLE IF NOT EXISTS `MessageEntity` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `message_id` TEXT, `backendId` TEXT, `chat_thread_id` TEXT, `content` TEXT, `created_at` TEXT, `attachments` TEXT, `status` INTEGER NOT NULL, `created_by` TEXT, `flagged` INTEGER NOT NULL, `flag_id` TEXT, `messageType` TEXT, `visibility` TEXT, `translatedContent` TEXT, `translatedLanguage` TEXT, `association_id` TEXT, `title` TEXT, `association_type` TEXT, `flag_details_flag_status` TEXT, `flag_details_message_flag_id` TEXT, `flag_details_resolved_at` TEXT, `flag_details_resolution_type` TEXT, `flag_details_reporter_id` TEXT, `flag_details_reporter_first_name` TEXT, `flag_details_reporter_last_name` TEXT, `flag_details_reporter_friendly_id` TEXT, `flag_details_reporter_user_id` TEXT)")
        // ReadReceiptEntity references message_id as a foreign key, and SQLite requires a
        // referenced parent column to be a primary key or uniquely indexed, so this unique index
        // is needed.
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_MessageEntity_message_id` ON `MessageEntity` (`message_id`)")
        // Each receipt is keyed by thread, message and user together, so a user has at most one
        // receipt per message. Deleting a chats row or a MessageEntity row removes its receipts,
        // but only while foreign keys are on, which onOpen ensures.
        db.execSQL("CREATE TABLE IF NOT EXISTS `ReadReceiptEntity` (`thread_id` TEXT NOT NULL, `message_id` TEXT NOT NULL, `user_id` TEXT NOT NULL, `read_at_timestamp` INTEGER NOT NULL, PRIMARY KEY(`thread_id`, `message_id`, `user_id`), FOREIGN KEY(`thread_id`) REFERENCES `chats`(`chatThreadId`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`message_id`) REFERENCES `MessageEntity`(`message_id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
        // Indexes each foreign-key column so cascading deletes and lookups by thread, message or
        // user avoid full table scans.
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_ReadReceiptEntity_thread_id` ON `ReadReceiptEntity` (`thread_id`)")
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_ReadReceiptEntity_message_id` ON `ReadReceiptEntity` (`message_id`)")
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_ReadReceiptEntity_user_id` ON `ReadReceiptEntity` (`user_id`)")
        // One row per thread holds its next and previous page tokens.
        db.execSQL("CREATE TABLE IF NOT EXISTS `remote_keys` (`threadId` TEXT NOT NULL, `nextKey` TEXT, `previousKey` TEXT, PRIMARY KEY(`threadId`))")
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        // This identity hash must equal the first hash passed to RoomOpenHelper below, or the
        // identity check fails when the file is opened.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'ceed4e58f17cc8651695e8758a35d37e')")
      }

      // Drops all six tables and then lets each registered callback react to the destructive
      // migration. RoomOpenHelper runs createAllTables afterwards.
      public override fun dropAllTables(db: SupportSQLiteDatabase) {
        db.execSQL("DROP TABLE IF EXISTS `chats`")
        db.execSQL("DROP TABLE IF EXISTS `ParticipantEntity`")
        db.execSQL("DROP TABLE IF EXISTS `ParticipantChatThreadCrossRef`")
        db.execSQL("DROP TABLE IF EXISTS `MessageEntity`")
        db.execSQL("DROP TABLE IF EXISTS `ReadReceiptEntity`")
        db.execSQL("DROP TABLE IF EXISTS `remote_keys`")
        // mCallbacks may be null, so it is checked before looping, here and in onCreate and
        // onOpen.
        val _callbacks: List<Callback>? = mCallbacks
        if (_callbacks != null) {
          for (_callback: Callback in _callbacks) {
            _callback.onDestructiveMigration(db)
          }
        }
      }

      // Runs after createAllTables for a newly created file and only forwards to the registered
      // callbacks.
      public override fun onCreate(db: SupportSQLiteDatabase) {
        val _callbacks: List<Callback>? = mCallbacks
        if (_callbacks != null) {
          for (_callback: Callback in _callbacks) {
            _callback.onCreate(db)
          }
        }
      }

      // Keeps this connection as the database's own before anything else runs on it.
      public override fun onOpen(db: SupportSQLiteDatabase) {
        mDatabase = db
        db.execSQL("PRAGMA foreign_keys = ON")
        // Sets up the tracker on this connection so that later writes to the six tables notify
        // observers.
        internalInitInvalidationTracker(db)
        val _callbacks: List<Callback>? = mCallbacks
        if (_callbacks != null) {
          for (_callback: Callback in _callbacks) {
            _callback.onOpen(db)
          }
        }
      }

      // Removes Room's FTS content-sync triggers before any migration runs.
      public override fun onPreMigrate(db: SupportSQLiteDatabase) {
        dropFtsSyncTriggers(db)
      }

      public override fun onPostMigrate(db: SupportSQLiteDatabase) {
      }

      // Checks the six tables in turn: it builds the expected TableInfo, reads the actual one from
      // the file and compares them. The first mismatch returns an invalid result with both shapes
      // in the message, and RoomOpenHelper then refuses to open the database.
      public override fun onValidateSchema(db: SupportSQLiteDatabase): RoomOpenHelper.ValidationResult {
        // The Column arguments are name, SQL type, not-null, position in the primary key (0 when
        // the column is not part of it) and default value. The capacity of 17 is this table's
        // column count; chatThreadId, for example, is not null with position 1, the sole key.
        val _columns0: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(17)
        _columns0.put("chatThreadId", TableInfo.Column("chatThreadId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columns0.put("term_id", TableInfo.Column("term_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columns0.put("class_id", TableInfo.Column("class_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columns0.put("channel", TableInfo.Column("channel", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columns0.put("title", TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columns0.put("attachment_count", TableInfo.Column("attachment_count", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columns0.put("last_message_content", TableInfo.Column("last_message_content", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columns0.put("last_message_send_at", TableInfo.Column("last_message_send_at", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columns0.put("unread_messages", TableInfo.Column("unread_messages", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columns0.put("unread_messages_count", TableInfo.Column("unread_messages_count", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columns0.put("total_participants", TableInfo.Column("total_participants", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columns0.put("flagged_message", TableInfo.Column("flagged_message", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columns0.put("flagged", TableInfo.Column("flagged", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        // wards is NOT NULL in chats but nullable in ParticipantEntity, and a wrong not-null flag
        // in either table fails validation.
        _columns0.put("wards", TableInfo.Column("wards", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columns0.put("sent_by", TableInfo.Column("sent_by", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columns0.put("thread_type", TableInfo.Column("thread_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columns0.put("last_message_read_at", TableInfo.Column("last_message_read_at", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        // chats has no foreign keys or indices, so these empty sets must match what TableInfo.read
        // finds. Adding an index in createAllTables without adding it here would fail validation.
        val _foreignKeys0: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        val _indices0: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
        val _info0 = TableInfo("chats", _columns0, _foreignKeys0, _indices0)
        val _existing0: TableInfo = TableInfo.read(db, "chats")
        // TableInfo equality compares the name, columns, foreign keys and indices. For example, a
        // file whose chats table lacks last_message_read_at gives a different column map and
        // fails.
        if (!_info0.equals(_existing0)) {
          return RoomOpenHelper.ValidationResult(false, "chats(app.chat.ChatEntity).\n Expected:\n" + _info0 + "\n Found:\n" + _existing0)
        }
        val _columns1: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(8)
        _columns1.put("userId", TableInfo.Column("userId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columns1.put("participantId", TableInfo.Column("participantId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columns1.put("first_name", TableInfo.Column("first_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columns1.put("last_name", TableInfo.Column("last_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columns1.put("email", TableInfo.Column("email", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columns1.put("avatar_url", TableInfo.Column("avatar_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columns1.put("type", TableInfo.Column("type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columns1.put("wards", TableInfo.Column("wards", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeys1: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        val _indices1: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
        val _info1 = TableInfo("ParticipantEntity", _columns1, _foreignKeys1, _indices1)
        val _existing1: TableInfo = TableInfo.read(db, "ParticipantEntity")
        if (!_info1.equals(_existing1)) {
          return RoomOpenHelper.ValidationResult(false, "ParticipantEntity(app.chat.data.ParticipantEntity).\n Expected:\n" + _info1 + "\n Found:\n" + _existing1)
        }
        val _columns2: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(2)
        _columns2.put("chatThreadId", TableInfo.Column("chatThreadId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        // Positions 1 and 2 encode PRIMARY KEY(chatThreadId, userId) in that order, and swapping
        // them would no longer match the file.
        _columns2.put("userId", TableInfo.Column("userId", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeys2: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        val _indices2: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(2)
        // false marks the index as non-unique. The column and sort-order lists must match the
        // CREATE INDEX statement exactly.
        _indices2.add(TableInfo.Index("index_ParticipantChatThreadCrossRef_chatThreadId", false, Arrays.asList("chatThreadId"), Arrays.asList("ASC")))
        _indices2.add(TableInfo.Index("index_ParticipantChatThreadCrossRef_userId", false, Arrays.asList("userId"), Arrays.asList("ASC")))
        val _info2 = TableInfo("ParticipantChatThreadCrossRef", _columns2, _foreignKeys2, _indices2)
        val _existing2: TableInfo = TableInfo.read(db, "ParticipantChatThreadCrossRef")
        if (!_info2.equals(_existing2)) {
          return RoomOpenHelper.ValidationResult(false, "ParticipantChatThreadCrossRef(app.chat.data.ParticipantChatThreadCrossRef).\n Expected:\n" + _info2 + "\n Found:\n" + _existing2)
        }
        // The capacity of 27 is the number of MessageEntity columns, including the ten flattened
        // flag_details_* columns.
        val _columns3: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(27)
        // The AUTOINCREMENT id reads back as a not-null INTEGER at key position 1, matching
        // INTEGER PRIMARY KEY in createAllTables.
        _columns3.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columns3.put("message_id", TableInfo.Column("message_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columns3.put("backendId", TableInfo.Column("backendId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columns3.put("chat_thread_id", TableInfo.Column("chat_thread_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columns3.put("content", TableInfo.Column("content", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columns3.put("created_at", TableInfo.Column("created_at", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columns3.put("attachments", TableInfo.Column("attachments", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columns3.put("status", TableInfo.Column("status", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columns3.put("created_by", TableInfo.Column("created_by", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columns3.put("flagged", TableInfo.Column("flagged", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columns3.put("flag_id", TableInfo.Column("flag_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columns3.put("messageType", TableInfo.Column("messageType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columns3.put("visibility", TableInfo.Column("visibility", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columns3.put("translatedContent", TableInfo.Column("translatedContent", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columns3.put("translatedLanguage", TableInfo.Column("translatedLanguage", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columns3.put("association_id", TableInfo.Column("association_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columns3.put("title", TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columns3.put("association_type", TableInfo.Column("association_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columns3.put("flag_details_flag_status", TableInfo.Column("flag_details_flag_status", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columns3.put("flag_details_message_flag_id", TableInfo.Column("flag_details_message_flag_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columns3.put("flag_details_resolved_at", TableInfo.Column("flag_details_resolved_at", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columns3.put("flag_details_resolution_type", TableInfo.Column("flag_details_resolution_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columns3.put("flag_details_reporter_id", TableInfo.Column("flag_details_reporter_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columns3.put("flag_details_reporter_first_name", TableInfo.Column("flag_details_reporter_first_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columns3.put("flag_details_reporter_last_name", TableInfo.Column("flag_details_reporter_last_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columns3.put("flag_details_reporter_friendly_id", TableInfo.Column("flag_details_reporter_friendly_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columns3.put("flag_details_reporter_user_id", TableInfo.Column("flag_details_reporter_user_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeys3: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        val _indices3: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(1)
        // true marks the index as unique, matching CREATE UNIQUE INDEX on message_id.
        _indices3.add(TableInfo.Index("index_MessageEntity_message_id", true, Arrays.asList("message_id"), Arrays.asList("ASC")))
        val _info3 = TableInfo("MessageEntity", _columns3, _foreignKeys3, _indices3)
        val _existing3: TableInfo = TableInfo.read(db, "MessageEntity")
        if (!_info3.equals(_existing3)) {
          return RoomOpenHelper.ValidationResult(false, "MessageEntity(app.chat.data.MessageEntity).\n Expected:\n" + _info3 + "\n Found:\n" + _existing3)
        }
        val _columns4: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(4)
        // Positions 1, 2 and 3 give the three-part key thread_id, message_id, user_id.
        _columns4.put("thread_id", TableInfo.Column("thread_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columns4.put("message_id", TableInfo.Column("message_id", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY))
        _columns4.put("user_id", TableInfo.Column("user_id", "TEXT", true, 3, null, TableInfo.CREATED_FROM_ENTITY))
        _columns4.put("read_at_timestamp", TableInfo.Column("read_at_timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeys4: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(2)
        // The arguments are parent table, ON DELETE action, ON UPDATE action, child columns and
        // parent columns. Here that means CASCADE on delete and NO ACTION on update, as in the
        // CREATE TABLE.
        _foreignKeys4.add(TableInfo.ForeignKey("chats", "CASCADE", "NO ACTION", Arrays.asList("thread_id"), Arrays.asList("chatThreadId")))
        _foreignKeys4.add(TableInfo.ForeignKey("MessageEntity", "CASCADE", "NO ACTION", Arrays.asList("message_id"), Arrays.asList("message_id")))
        val _indices4: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(3)
        _indices4.add(TableInfo.Index("index_ReadReceiptEntity_thread_id", false, Arrays.asList("thread_id"), Arrays.asList("ASC")))
        _indices4.add(TableInfo.Index("index_ReadReceiptEntity_message_id", false, Arrays.asList("message_id"), Arrays.asList("ASC")))
        _indices4.add(TableInfo.Index("index_ReadReceiptEntity_user_id", false, Arrays.asList("user_id"), Arrays.asList("ASC")))
        val _info4 = TableInfo("ReadReceiptEntity", _columns4, _foreignKeys4, _indices4)
        val _existing4: TableInfo = TableInfo.read(db, "ReadReceiptEntity")
        if (!_info4.equals(_existing4)) {
          return RoomOpenHelper.ValidationResult(false, "ReadReceiptEntity(app.chat.data.ReadReceiptEntity).\n Expected:\n" + _info4 + "\n Found:\n" + _existing4)
        }
        val _columns5: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(3)
        // remote_keys is keyed on threadId alone, so each thread keeps a single pair of page
        // tokens.
        _columns5.put("threadId", TableInfo.Column("threadId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columns5.put("nextKey", TableInfo.Column("nextKey", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columns5.put("previousKey", TableInfo.Column("previousKey", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeys5: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        val _indices5: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
        val _info5 = TableInfo("remote_keys", _columns5, _foreignKeys5, _indices5)
        val _existing5: TableInfo = TableInfo.read(db, "remote_keys")
        if (!_info5.equals(_existing5)) {
          return RoomOpenHelper.ValidationResult(false, "remote_keys(app.chat.RemoteKeys).\n Expected:\n" + _info5 + "\n Found:\n" + _existing5)
        }
        // Reached only when all six tables match.
        return RoomOpenHelper.ValidationResult(true, null)
      }
    }, "ceed4e58f17cc8651695e8758a35d37e", "0e786f9f5bc42b519225faf439abda36")
    // The two false flags keep the file out of the no-backup directory and disallow data loss
    // during recovery.
    val _helperConfiguration = SupportSQLiteOpenHelper.Configuration(config.context, config.name, _openCallback, false, false)
    val _helper: SupportSQLiteOpenHelper = config.sqliteOpenHelperFactory.create(_helperConfiguration)
    return _helper
  }

  /**
   * Deletes every row of all six tables in one transaction, then checkpoints the write-ahead log
   * and compacts the file. assertNotMainThread throws on the main thread unless main-thread
   * queries were allowed.
   */
  public override fun clearAllTables() {
    super.assertNotMainThread()
    val _db: SupportSQLiteDatabase = super.openHelper.writableDatabase
    // Room treats API 21 and up as supporting defer_foreign_keys; below that, foreign keys are
    // switched off for the whole operation instead.
    val _supportsDeferForeignKeys: Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP
    try {
      if (!_supportsDeferForeignKeys) {
        _db.execSQL("PRAGMA foreign_keys = FALSE")
      }
      super.beginTransaction()
      if (_supportsDeferForeignKeys) {
        // Defers foreign-key checks to commit so the deletes may run in any order; with every
        // table empty, no check can fail at commit.
        _db.execSQL("PRAGMA defer_foreign_keys = TRUE")
      }
      // Where foreign keys are on, deleting chats and MessageEntity cascades to ReadReceiptEntity.
      // The later DELETE on ReadReceiptEntity clears whatever remains, such as when foreign keys
      // were off below API 21.
      _db.execSQL("DELETE FROM `chats`")
      _db.execSQL("DELETE FROM `ParticipantEntity`")
      _db.execSQL("DELETE FROM `ParticipantChatThreadCrossRef`")
      _db.execSQL("DELETE FROM `MessageEntity`")
      _db.execSQL("DELETE FROM `ReadReceiptEntity`")
      _db.execSQL("DELETE FROM `remote_keys`")
      // Without this mark, endTransaction rolls back every delete.
      super.setTransactionSuccessful()
    } finally {
      super.endTransaction()
      if (!_supportsDeferForeignKeys) {
        _db.execSQL("PRAGMA foreign_keys = TRUE")
      }
      // A full checkpoint writes the log back into the main file so that VACUUM can shrink it. The
      // cursor is closed at once because only the side effect is wanted.
      _db.query("PRAGMA wal_checkpoint(FULL)").close()
      // VACUUM fails inside a transaction, so it is skipped when a caller's outer transaction is
      // still open around this call.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM")
      }
    }
  }

  /**
   * The empty list means schema version changes rely on manual migrations or destructive fallback.
   */
  public override fun getAutoMigrations(autoMigrationSpecs: Map<Class<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> {
    val _autoMigrations: List<Migration> = Arrays.asList()
    return _autoMigrations
  }

  /**
   * The two empty maps mean there are no shadow tables and no views, and the six names are the
   * tables the tracker watches.
   */
  protected override fun createInvalidationTracker(): InvalidationTracker = InvalidationTracker(this, HashMap<String, String>(0), HashMap<String, MutableSet<String>>(0), "chats", "ParticipantEntity", "ParticipantChatThreadCrossRef", "MessageEntity", "ReadReceiptEntity", "remote_keys")

  public override fun getRequiredAutoMigrationSpecs(): Set<Class<out AutoMigrationSpec>> {
    val _typeSet: MutableSet<Class<out AutoMigrationSpec>> = HashSet()
    return _typeSet
  }

  /**
   * Each DAO class maps to an empty list, so Room requires no type converter for any of them.
   */
  protected override fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>> {
    val _typesMap: MutableMap<Class<*>, List<Class<*>>> = HashMap()
    _typesMap.put(ChatDao::class.java, Collections.emptyList())
    _typesMap.put(ChatRoomDatabase::class.java, Collections.emptyList())
    _typesMap.put(ChatDaoHolder::class.java, Collections.emptyList())
    return _typesMap
  }

  /**
   * Each accessor returns the single lazily built instance of its DAO.
   */
  public override fun chatDao(): ChatDao = _chatDao.value

  public override fun chatRoomDatabase(): ChatRoomDatabase = _chatRoomDatabase.value

  public override fun chatDaoHolder(): ChatDaoHolder = _chatDaoHolder.value
}
