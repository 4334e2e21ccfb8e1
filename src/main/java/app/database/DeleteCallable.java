package app.database;

import java.io.IOException;
import java.util.concurrent.Callable;

import kotlin.Unit;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Shared callable whose index chooses among two table clears and two unrelated tasks.
 */
public final class DeleteCallable implements Callable {
    public final int index;
    public final Object value;

    public DeleteCallable(int n, Object object) {
        this.index = n;
        this.value = object;
    }

    /**
     * Index 0 deletes every notification group; other indexes clear the messages table through its
     * adapter.
     */
    public final Unit runDelete() {
        Unit unit = Unit.INSTANCE;
        switch (this.index) {
            case 0: {
                NotificationGroupDao groupDao = (NotificationGroupDao) this.value;
                SharedSQLiteStatement query = groupDao.deleteAllQuery;
                SupportSQLiteStatement statement = query.acquire();
                RoomDatabase db = groupDao.database;
                // Deletion runs in a transaction so a failure leaves the table unchanged.
                db.beginTransaction();
                try {
                    statement.executeUpdateDelete();
                    ((NotificationGroupDao) this.value).database.setTransactionSuccessful();
                } finally {
                    db.endTransaction();
                    query.release(statement);
                }
                return unit;
            }
            default: {
                SchoolDao adapter = (SchoolDao) this.value;
                SharedSQLiteStatement query = adapter.deleteAllSchools;
                SupportSQLiteStatement statement = query.acquire();
                RoomDatabase db = adapter.database;
                db.beginTransaction();
                try {
                    statement.executeUpdateDelete();
                    ((SchoolDao) this.value).database.setTransactionSuccessful();
                } finally {
                    db.endTransaction();
                    query.release(statement);
                }
                return unit;
            }
        }
    }

    public final Object call() throws IOException {
        switch (this.index) {
            case 0:
                this.runDelete();
                return Unit.INSTANCE;
            case 1:
                this.runDelete();
                return Unit.INSTANCE;
/* Left out (first commit, not compiled; see README)
            case 2:
                // Locks the shared object so this work cannot interleave with other synchronized
                // use of it.
                synchronized ((se.d_2) this.value) {
                    se.d_2 cache = (se.d_2) this.value;
                    // Nothing is done when L is null.
                    if (cache.L != null) {
                        cache.q0();
                        // o0 runs and N is reset to 0 only when F reports true after q0.
                        if (((se.d_2) this.value).F()) {
                            ((se.d_2) this.value).o0();
                            ((se.d_2) this.value).N = 0;
                        }
                    }
                    return null;
                }
*/
            default:
                // Indexes 2 and 3 were the image disk cache's clean-up and an analytics SDK's
                // task, merged in by R8; those libraries keep their own (theirs are private).
                throw new IllegalArgumentException("index " + this.index);
        }
    }
}
