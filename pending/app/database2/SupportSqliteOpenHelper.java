/*
 * Opens a writable SupportSqliteDatabase and switches write-ahead logging on or off; Closeable.
 */
package app.database2;

import java.io.Closeable;

public interface SupportSqliteOpenHelper extends Closeable {
    SupportSqliteDatabase getWritableDatabase();

    void setWriteAheadLoggingEnabled(boolean enabled);
}
