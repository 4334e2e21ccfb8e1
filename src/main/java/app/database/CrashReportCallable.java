/*
 * A Callable whose index picks the work. Indexes 0 and 1 run a Room update on a
 * NotificationGroupDao that sets isChecked to 1 or 0 for the row whose id arrives in the long
 * field. Any other index puts a fatal flag and that long into a Bundle and hands the Bundle to the
 * value's k.f. The update path acquires the shared statement, runs it inside a transaction, and
 * ends the transaction and releases the statement in finally.
 */
package app.database;

import android.os.Bundle;

import java.util.concurrent.Callable;

import kotlin.Unit;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

import androidx.sqlite.db.SupportSQLiteStatement;

public final class CrashReportCallable implements Callable {
    public final int index;
    public final Object value;
    /**
     * For indexes 0 and 1 this holds the group row id bound into the UPDATE, as
     * NotificationGroupDao passes it; other indexes store it under the "timestamp" key.
     */
    public final long timestamp;

    public CrashReportCallable(int n, long l, Object object) {
        this.index = n;
        this.value = object;
        this.timestamp = l;
    }

    public final Unit run() {
        Unit unit = Unit.INSTANCE;
        int index = this.index;
        long timestamp = this.timestamp;
        Object value = this.value;
        switch (index) {
            case 0: {
                NotificationGroupDao group = (NotificationGroupDao) value;
                SharedSQLiteStatement query = group.updateCheckedTrueQuery;
                SupportSQLiteStatement statement = query.acquire();

                // Binds the single placeholder of the UPDATE ... WHERE id = ? statement.
                statement.bindLong(1, timestamp);
                RoomDatabase db = group.database;
                db.beginTransaction();
                try {
                    statement.executeUpdateDelete();
                    ((NotificationGroupDao) this.value).database.setTransactionSuccessful();
                } finally {
                    db.endTransaction();
                    // Releasing after endTransaction returns the shared statement even when the
                    // update throws, so later calls can acquire it again.
                    query.release(statement);
                }
                return unit;
            }
            // Reached from call only with index 1; it mirrors case 0 but uses the isChecked = 0
            // statement.
            default: {
                NotificationGroupDao group = (NotificationGroupDao) value;
                SharedSQLiteStatement query = group.updateCheckedFalseQuery;
                SupportSQLiteStatement statement = query.acquire();

                statement.bindLong(1, timestamp);
                RoomDatabase db = group.database;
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
        }
    }

    public final Object call() {
        switch (this.index) {
            case 0:
                this.run();
                return Unit.INSTANCE;
            case 1:
                this.run();
                return Unit.INSTANCE;
            default:
                Bundle bundle = new Bundle();
                bundle.putInt("fatal", 1);
                bundle.putLong("timestamp", this.timestamp);
                ((rm.k_2) this.value).k.f(bundle);
                return null;
        }
    }
}
