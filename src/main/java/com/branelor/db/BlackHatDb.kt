/*
 * Declares the Room database and its three DAO accessors; BlackHatDb_Impl supplies the tables,
 * schema checks and DAO instances.
 */
package com.branelor.db

import androidx.room.RoomDatabase
import app.database.DeviceDao
import app.database.NotificationGroupsDao
import app.database.SchoolDaoContract

abstract class BlackHatDb : RoomDatabase() {
    abstract fun notificationGroupDao(): NotificationGroupsDao

    abstract fun filterDao(): SchoolDaoContract

    abstract fun deviceDao(): DeviceDao
}
