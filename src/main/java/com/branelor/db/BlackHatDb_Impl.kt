/*
 * Implements BlackHatDb for Room over five tables: NotificationGroupEntity, schools, section,
 * filters and device. It also hands out one lazily built DAO per accessor. Room calls
 * createOpenHelper first. The delegate that method returns creates the tables in a fresh file,
 * records the schema identity in room_master_table, and checks each table's columns when the
 * database is opened or upgraded. The same five table names appear in createAllTables,
 * dropAllTables, onValidateSchema, clearAllTables and createInvalidationTracker, so any table
 * change must be made in all of them together.
 */
package com.branelor.db

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomOpenHelper
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.dropFtsSyncTriggers
import androidx.room.util.TableInfo
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import app.database.DeviceDao
import app.database.NotificationGroupDao
import app.database.NotificationGroupsDao
import app.database.SchoolDao
import app.database.SchoolDaoContract
import java.util.Arrays
import java.util.Collections
import java.util.HashMap
import java.util.HashSet
import java.util.LinkedHashMap

class BlackHatDb_Impl : BlackHatDb() {
  /**
   * Each DAO is built on first request and then reused for the life of this database object;
   * Kotlin's default lazy is synchronized, so concurrent first calls still get one instance.
   */
  private val _notificationGroupDao: Lazy<NotificationGroupsDao> = lazy {
    NotificationGroupDao(this)
  }

  private val _filterDao: Lazy<SchoolDaoContract> = lazy {
    SchoolDao(this)
  }

  private val _deviceDao: Lazy<DeviceDao> = lazy {
    DeviceDao(this)
  }

  protected override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
    // Schema version 6 goes to the delegate. The two strings after the delegate are the identity
    // hash and legacy hash that RoomOpenHelper compares with the row stored in room_master_table
    // to decide whether the file matches this schema.
    val _openCallback = RoomOpenHelper(config, object : RoomOpenHelper.Delegate(6) {
      public override fun createAllTables(db: SupportSQLiteDatabase) {
        // In every table only id is the primary key, and no foreign keys or indexes are declared.
        // Nothing in the database therefore enforces that a section's schoolId or a filter's
        // sectionId points at an existing row.
        db.execSQL("CREATE TABLE IF NOT EXISTS `NotificationGroupEntity` (`id` INTEGER NOT NULL, `name` TEXT, `isChecked` INTEGER NOT NULL, `org_id` INTEGER NOT NULL, PRIMARY KEY(`id`))")
        db.execSQL("CREATE TABLE IF NOT EXISTS `schools` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, `organization_alias` TEXT NOT NULL, `token` TEXT NOT NULL, `is_checked` INTEGER NOT NULL, `is_home_feed_enabled` INTEGER NOT NULL, `is_combined_feed_enabled` INTEGER NOT NULL, `position` INTEGER NOT NULL, `app_button_text` TEXT NOT NULL, `app_button_toggle_name` TEXT NOT NULL, PRIMARY KEY(`id`))")
        db.execSQL("CREATE TABLE IF NOT EXISTS `section` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, `iconName` TEXT NOT NULL, `links` TEXT NOT NULL, `type` INTEGER NOT NULL, `features` TEXT NOT NULL, `schoolId` INTEGER NOT NULL, `position` INTEGER NOT NULL, PRIMARY KEY(`id`))")
        db.execSQL("CREATE TABLE IF NOT EXISTS `filters` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, `position` INTEGER NOT NULL, `sectionId` INTEGER NOT NULL, PRIMARY KEY(`id`))")
        db.execSQL("CREATE TABLE IF NOT EXISTS `device` (`id` INTEGER NOT NULL, `device_id` INTEGER NOT NULL, `receive_notifications` INTEGER NOT NULL, `phone_uuid` TEXT, `sku` TEXT, `fcm_token` TEXT NOT NULL, `sync_server` INTEGER NOT NULL, PRIMARY KEY(`id`))")
        // Row 42 of the master table holds the identity hash; it must be the same string passed to
        // RoomOpenHelper below, or the next open treats the schema as changed.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'c95e4decc0fa67da3689829a3138347f')")
      }

      // Used for a destructive rebuild: drops the five tables, then notifies each registered
      // callback through onDestructiveMigration.
      public override fun dropAllTables(db: SupportSQLiteDatabase) {
        db.execSQL("DROP TABLE IF EXISTS `NotificationGroupEntity`")
        db.execSQL("DROP TABLE IF EXISTS `schools`")
        db.execSQL("DROP TABLE IF EXISTS `section`")
        db.execSQL("DROP TABLE IF EXISTS `filters`")
        db.execSQL("DROP TABLE IF EXISTS `device`")
        // mCallbacks may be null, so every callback loop checks it first.
        val _callbacks: List<Callback>? = mCallbacks
        if (_callbacks != null) {
          for (_callback: Callback in _callbacks) {
            _callback.onDestructiveMigration(db)
          }
        }
      }

      public override fun onCreate(db: SupportSQLiteDatabase) {
        val _callbacks: List<Callback>? = mCallbacks
        if (_callbacks != null) {
          for (_callback: Callback in _callbacks) {
            _callback.onCreate(db)
          }
        }
      }

      public override fun onOpen(db: SupportSQLiteDatabase) {
        // The open database is stored and the invalidation tracker set up before user callbacks
        // run, so a callback that queries or observes tables already has a working tracker.
        mDatabase = db
        internalInitInvalidationTracker(db)
        val _callbacks: List<Callback>? = mCallbacks
        if (_callbacks != null) {
          for (_callback: Callback in _callbacks) {
            _callback.onOpen(db)
          }
        }
      }

      public override fun onPreMigrate(db: SupportSQLiteDatabase) {
        // Before migrations run, triggers that keep FTS tables in sync are removed; this schema
        // declares no FTS tables of its own.
        dropFtsSyncTriggers(db)
      }

      public override fun onPostMigrate(db: SupportSQLiteDatabase) {
      }

      // Each block builds the expected TableInfo for one table and reads the actual one with
      // TableInfo.read. At the first mismatch it returns a failing result naming the entity class,
      // so later tables go unchecked. Column arguments are name, SQL type, not-null flag,
      // primary-key position (1 for id, 0 otherwise) and default value (none here).
      public override fun onValidateSchema(db: SupportSQLiteDatabase): RoomOpenHelper.ValidationResult {
        val _columns0: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(4)
        _columns0.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        // name is the only nullable column in this table, matching the CREATE TABLE statement that
        // omits NOT NULL for it; changing nullability in one place but not the other fails
        // validation with an Expected/Found message.
        _columns0.put("name", TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columns0.put("isChecked", TableInfo.Column("isChecked", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columns0.put("org_id", TableInfo.Column("org_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _info0 = TableInfo("NotificationGroupEntity", _columns0, HashSet<TableInfo.ForeignKey>(0), HashSet<TableInfo.Index>(0))
        val _existing0: TableInfo = TableInfo.read(db, "NotificationGroupEntity")
        if (!_info0.equals(_existing0)) {
          return RoomOpenHelper.ValidationResult(false, "NotificationGroupEntity(app.cache.entity.NotificationGroupEntity).\n Expected:\n" + _info0 + "\n Found:\n" + _existing0)
        }
        // The HashMap capacity equals the table's column count (4, 10, 8, 4, 7); it only sizes the
        // map.
        val _columns1: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(10)
        _columns1.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columns1.put("name", TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columns1.put("organization_alias", TableInfo.Column("organization_alias", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columns1.put("token", TableInfo.Column("token", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columns1.put("is_checked", TableInfo.Column("is_checked", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columns1.put("is_home_feed_enabled", TableInfo.Column("is_home_feed_enabled", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columns1.put("is_combined_feed_enabled", TableInfo.Column("is_combined_feed_enabled", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columns1.put("position", TableInfo.Column("position", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columns1.put("app_button_text", TableInfo.Column("app_button_text", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columns1.put("app_button_toggle_name", TableInfo.Column("app_button_toggle_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _info1 = TableInfo("schools", _columns1, HashSet<TableInfo.ForeignKey>(0), HashSet<TableInfo.Index>(0))
        val _existing1: TableInfo = TableInfo.read(db, "schools")
        if (!_info1.equals(_existing1)) {
          return RoomOpenHelper.ValidationResult(false, "schools(app.cache.entity.SchoolEntity).\n Expected:\n" + _info1 + "\n Found:\n" + _existing1)
        }
        val _columns2: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(8)
        _columns2.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columns2.put("name", TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columns2.put("iconName", TableInfo.Column("iconName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columns2.put("links", TableInfo.Column("links", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columns2.put("type", TableInfo.Column("type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columns2.put("features", TableInfo.Column("features", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columns2.put("schoolId", TableInfo.Column("schoolId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columns2.put("position", TableInfo.Column("position", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _info2 = TableInfo("section", _columns2, HashSet<TableInfo.ForeignKey>(0), HashSet<TableInfo.Index>(0))
        val _existing2: TableInfo = TableInfo.read(db, "section")
        if (!_info2.equals(_existing2)) {
          return RoomOpenHelper.ValidationResult(false, "section(app.cache.entity.SectionEntity).\n Expected:\n" + _info2 + "\n Found:\n" + _existing2)
        }
        val _columns3: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(4)
        _columns3.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columns3.put("name", TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columns3.put("position", TableInfo.Column("position", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columns3.put("sectionId", TableInfo.Column("sectionId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _info3 = TableInfo("filters", _columns3, HashSet<TableInfo.ForeignKey>(0), HashSet<TableInfo.Index>(0))
        val _existing3: TableInfo = TableInfo.read(db, "filters")
        if (!_info3.equals(_existing3)) {
          return RoomOpenHelper.ValidationResult(false, "filters(app.cache.entity.FilterEntity).\n Expected:\n" + _info3 + "\n Found:\n" + _existing3)
        }
        val _columns4: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(7)
        _columns4.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columns4.put("device_id", TableInfo.Column("device_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columns4.put("receive_notifications", TableInfo.Column("receive_notifications", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        // phone_uuid and sku are the only nullable device columns; an existing file where
        // fcm_token allows null fails this check.
        _columns4.put("phone_uuid", TableInfo.Column("phone_uuid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columns4.put("sku", TableInfo.Column("sku", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columns4.put("fcm_token", TableInfo.Column("fcm_token", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columns4.put("sync_server", TableInfo.Column("sync_server", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _info4 = TableInfo("device", _columns4, HashSet<TableInfo.ForeignKey>(0), HashSet<TableInfo.Index>(0))
        val _existing4: TableInfo = TableInfo.read(db, "device")
        if (!_info4.equals(_existing4)) {
          return RoomOpenHelper.ValidationResult(false, "device(app.cache.entity.NotificationDeviceEntity).\n Expected:\n" + _info4 + "\n Found:\n" + _existing4)
        }
        // Reaching here means all five tables matched; the null message marks success.
        return RoomOpenHelper.ValidationResult(true, null)
      }
    }, "c95e4decc0fa67da3689829a3138347f", "307cc281e581f883a88bcfa15cad5fcc")
    // Context and file name come from Room's configuration, and the real helper is built by the
    // factory that configuration supplies.
    val _helperConfiguration = SupportSQLiteOpenHelper.Configuration(config.context, config.name, _openCallback, false, false)
    val _helper: SupportSQLiteOpenHelper = config.sqliteOpenHelperFactory.create(_helperConfiguration)
    return _helper
  }

  /**
   * Empties all five tables in one transaction, so either every DELETE applies or none does;
   * assertNotMainThread throws if called on the main thread.
   */
  public override fun clearAllTables() {
    super.assertNotMainThread()
    val _db: SupportSQLiteDatabase = super.openHelper.writableDatabase
    try {
      super.beginTransaction()
      _db.execSQL("DELETE FROM `NotificationGroupEntity`")
      _db.execSQL("DELETE FROM `schools`")
      _db.execSQL("DELETE FROM `section`")
      _db.execSQL("DELETE FROM `filters`")
      _db.execSQL("DELETE FROM `device`")
      super.setTransactionSuccessful()
    } finally {
      super.endTransaction()
      // After the transaction ends, a full WAL checkpoint copies the write-ahead log into the main
      // file, and VACUUM then shrinks it. VACUUM cannot run inside a transaction, so when this
      // call is nested in an outer transaction the step is skipped.
      _db.query("PRAGMA wal_checkpoint(FULL)").close()
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM")
      }
    }
  }

  public override fun getAutoMigrations(autoMigrationSpecs: Map<Class<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> {
    // No auto-migrations are declared, so any upgrade path must come from Migration objects given
    // to Room or from a destructive rebuild.
    val _autoMigrations: List<Migration> = Arrays.asList()
    return _autoMigrations
  }

  /**
   * The tracker watches the five tables by name, with no shadow tables or views; a table left out
   * here would never notify observers of its changes.
   */
  protected override fun createInvalidationTracker(): InvalidationTracker = InvalidationTracker(this, HashMap<String, String>(0), HashMap<String, MutableSet<String>>(0), "NotificationGroupEntity", "schools", "section", "filters", "device")

  public override fun getRequiredAutoMigrationSpecs(): Set<Class<out AutoMigrationSpec>> {
    // An empty set means no auto-migration spec classes are required.
    val _typeSet: MutableSet<Class<out AutoMigrationSpec>> = HashSet()
    return _typeSet
  }

  /**
   * Each DAO maps to an empty list, so none needs a type converter; Room checks this map against
   * converters added to its builder.
   */
  protected override fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>> {
    val _typesMap: MutableMap<Class<*>, List<Class<*>>> = HashMap()
    _typesMap.put(NotificationGroupsDao::class.java, Collections.emptyList())
    _typesMap.put(SchoolDaoContract::class.java, Collections.emptyList())
    _typesMap.put(DeviceDao::class.java, Collections.emptyList())
    return _typesMap
  }

  /**
   * Each accessor returns the lazy instance, building it on the first call.
   */
  public override fun notificationGroupDao(): NotificationGroupsDao = _notificationGroupDao.value

  public override fun filterDao(): SchoolDaoContract = _filterDao.value

  public override fun deviceDao(): DeviceDao = _deviceDao.value
}
