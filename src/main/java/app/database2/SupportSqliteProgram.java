/*
 * Binds typed values to a compiled SQL program's parameters by index; bindBlob and bindDouble take
 * the value first, the others take the index first.
 */
package app.database2;

import java.io.Closeable;

public interface SupportSqliteProgram extends Closeable {
    void bindBlob(byte[] value, int index);

    void bindDouble(double value, int index);

    void bindLong(int index, long value);

    void bindNull(int index);

    void bindString(int index, String value);
}
