package com.google.android.gms.internal.measurement

import androidx.room.CoroutinesRoom
import androidx.room.RoomDatabase
import java.util.concurrent.Callable

/**
 * The app's part of an R8-merged class (R8 put it with library code in a Play services package): the generated DAOs' suspending write, which
 * runs one task (a DatabaseTask or DeleteCallable case) in a transaction of the database and
 * gives its result.
 */
object l3_2 {
    @JvmStatic
    suspend fun <R> f(db: RoomDatabase, task: Callable<R>): R = CoroutinesRoom.execute(db, true, task)
}
