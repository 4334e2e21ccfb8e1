/*
 * Compiled statement that runs as an insert returning a long, or as an update or delete returning
 * an int.
 */
package app.database2;

public interface SupportSqliteStatement extends SupportSqliteProgram {
    long executeInsert();

    int executeUpdateDelete();
}
