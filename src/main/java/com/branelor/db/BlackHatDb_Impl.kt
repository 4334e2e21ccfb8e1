package com.branelor.db

import m2.y_2
import p1.j_2
import p1.m0_2
import p1.u_2
import q1.a_2
import app.database.DeviceDao
import app.database.NotificationGroupDao
import app.database.NotificationGroupsDao
import app.database.SchoolDao
import app.database.SchoolDaoContract
import app.database2.b_2
import app.database2.d_2
import java.util.Arrays
import java.util.Collections
import java.util.HashMap
import java.util.HashSet
import java.util.LinkedHashMap

class BlackHatDb_Impl : BlackHatDb() {
  /**
   * Each DAO is built on first use and then reused for the life of this database.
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

  public override fun e(config: j_2): d_2 {
    // The version number and the two identity hashes must match the schema on disk, or opening
    // fails.
    val _openCallback = m0_2(config, y_2(this, 6, 2), "c95e4decc0fa67da3689829a3138347f", "307cc281e581f883a88bcfa15cad5fcc")
    val _helperConfiguration = b_2(config.a, config.b, _openCallback, false, false)
    val _helper: d_2 = config.c.a(_helperConfiguration)
    return _helper
  }

  public override fun f(autoMigrationSpecs: LinkedHashMap<*, *>): List<a_2> {
    // No automatic migrations are registered, so schema changes need another migration path.
    val _autoMigrations: List<a_2> = Arrays.asList()
    return _autoMigrations
  }

  /**
   * Every table name listed here is watched for invalidation; a table left out would not notify
   * observers.
   */
  public override fun d(): u_2 = u_2(this, HashMap<String, MutableSet<String>>(0), HashMap<String, MutableSet<String>>(0), "NotificationGroupEntity", "schools", "section", "filters", "device")

  public override fun h(): Set<Class<*>> {
    val _typeSet: MutableSet<Class<*>> = HashSet()
    return _typeSet
  }

  /**
   * Each DAO is mapped to an empty list, so none needs type converters.
   */
  public override fun i(): Map<Class<*>, List<Class<*>>> {
    val _typesMap: MutableMap<Class<*>, List<Class<*>>> = HashMap()
    _typesMap.put(NotificationGroupsDao::class.java, Collections.emptyList())
    _typesMap.put(SchoolDaoContract::class.java, Collections.emptyList())
    _typesMap.put(DeviceDao::class.java, Collections.emptyList())
    return _typesMap
  }

  public override fun notificationGroupDao(): NotificationGroupsDao = _notificationGroupDao.value

  public override fun filterDao(): SchoolDaoContract = _filterDao.value

  public override fun deviceDao(): DeviceDao = _deviceDao.value
}
