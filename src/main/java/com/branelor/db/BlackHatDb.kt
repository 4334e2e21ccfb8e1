package com.branelor.db

import p1.h0_2
import app.database.DeviceDao
import app.database.NotificationGroupsDao
import app.database.SchoolDaoContract

/**
 * Room database exposing three DAOs; the implementation supplies each lazily.
 */
abstract class BlackHatDb : h0_2() {
    abstract fun notificationGroupDao(): NotificationGroupsDao

    abstract fun filterDao(): SchoolDaoContract

    abstract fun deviceDao(): DeviceDao
}
