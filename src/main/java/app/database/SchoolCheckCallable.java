/*
 * Runs one of the two school-flag updates for a single school id, as the Callable that
 * SchoolDao.enableSchool and disableSchool hand to CoroutinesRoom.execute. Variant 0 uses the
 * shared statement that sets is_checked to 1, and any other value uses the one that sets it to 0.
 * call returns Unit after the update.
 */
package app.database;

import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;
import java.util.concurrent.Callable;

import kotlin.Unit;

import androidx.room.RoomDatabase;

public final class SchoolCheckCallable implements Callable {

    public final int variant;

    public final SchoolDao schoolDao;

    public final long schoolId;

    public SchoolCheckCallable(SchoolDao schoolDao, long schoolId, int variant) {
        this.variant = variant;
        this.schoolDao = schoolDao;
        this.schoolId = schoolId;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        int variant = this.variant;
        Unit unit = Unit.INSTANCE;
        switch (variant) {
            case 0:
                runUpdate();
                return unit;
            default:
                runUpdate();
                return unit;
        }
    }

    /**
     * Acquires the DAO's shared compiled statement, binds the id to its single placeholder and
     * executes it inside a transaction. An id that matches no row updates nothing and raises no
     * error.
     */
    public final Unit runUpdate() {
        SharedSQLiteStatement sharedStatement;
        long schoolId = this.schoolId;
        SchoolDao schoolDao = this.schoolDao;
        Unit unit = Unit.INSTANCE;
        switch (this.variant) {
            case 0:
                sharedStatement = schoolDao.checkSchool;
                SupportSQLiteStatement statement = sharedStatement.acquire();
                statement.bindLong(1, schoolId);
                RoomDatabase openThreadEvent = schoolDao.database;
                openThreadEvent.beginTransaction();
                try {
                    // If executeUpdateDelete throws, setTransactionSuccessful is skipped, so
                    // endTransaction rolls the change back.
                    statement.executeUpdateDelete();
                    openThreadEvent.setTransactionSuccessful();
                    return unit;
                } finally {
                    openThreadEvent.endTransaction();
                    sharedStatement.release(statement);
                }
            default:
                sharedStatement = schoolDao.uncheckSchool;
                SupportSQLiteStatement statement2 = sharedStatement.acquire();
                statement2.bindLong(1, schoolId);
                RoomDatabase openThreadEvent2 = schoolDao.database;
                openThreadEvent2.beginTransaction();
                try {
                    statement2.executeUpdateDelete();
                    openThreadEvent2.setTransactionSuccessful();
                    return unit;
                } finally {
                    openThreadEvent2.endTransaction();
                    sharedStatement.release(statement2);
                }
        }
    }
}
