// Stand-in for androidx.room:room-paging (no registry here serves it), written from its one caller,
// app/chat/dao/MessagePagingSource.kt: a table observer registered once, on the first load.
package androidx.room.paging.util

import androidx.room.InvalidationTracker
import androidx.room.RoomDatabase
import java.util.concurrent.atomic.AtomicBoolean

class ThreadSafeInvalidationObserver(
    tables: Array<out String>,
    private val onInvalidated: () -> Unit,
) : InvalidationTracker.Observer(arrayOf(*tables)) {
    private val registered = AtomicBoolean(false)

    override fun onInvalidated(tables: Set<String>) = onInvalidated()

    /** Adds this observer to the database's tracker the first time only (weakly: the paging source owns it). */
    fun registerIfNecessary(db: RoomDatabase) {
        if (registered.compareAndSet(false, true)) db.invalidationTracker.addWeakObserver(this)
    }
}
