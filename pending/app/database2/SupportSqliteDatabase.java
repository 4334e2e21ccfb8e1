/*
 * Declares what a SQLite database handle offers: transactions, compiling and executing SQL,
 * queries returning an Android Cursor, and state checks such as isOpen and inTransaction. It is
 * Closeable, so callers close it when done.
 */
package app.database2;

import android.database.Cursor;
import android.os.CancellationSignal;

import java.io.Closeable;
import java.util.List;

public interface SupportSqliteDatabase extends Closeable {
    void beginTransaction();

    SupportSqliteStatement compileStatement(String sql);

    void endTransaction();

    void execSql(String sql, Object[] bindArgs);

    void execSqlNoArgs(String sql);

    List getAttachedDbs();

    String getPath();

    boolean inTransaction();

    boolean isDbLockedByCurrentThread();

    boolean isOpen();

    Cursor query(SupportSqliteQuery supportSqliteQuery);

    /**
     * Works like query but also takes an Android CancellationSignal, the platform's way to cancel
     * an operation in progress.
     */
    Cursor queryWithSignal(SupportSqliteQuery supportSqliteQuery, CancellationSignal cancellationSignal);

    void setTransactionSuccessful();

    void setVersion(int version);

    void yieldLock();
}
