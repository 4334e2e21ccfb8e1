/*
 * Supplies the SQL for SchoolDao's three reusable write statements. Variant 0 marks the school
 * with the bound id as checked, 1 clears that flag, and any other value deletes every row in
 * schools.
 */
package app.database;

import androidx.room.SharedSQLiteStatement;

import com.branelor.db.BlackHatDb;

public final class SchoolCheckStatement extends SharedSQLiteStatement {

    public final int variant;

    public SchoolCheckStatement(BlackHatDb blackHatDb, int variant) {
        super(blackHatDb);
        this.variant = variant;
    }

    @Override // androidx.room.SharedSQLiteStatement
    public final String createQuery() {
        switch (this.variant) {
            case 0:
                return "UPDATE schools SET is_checked = 1 WHERE id = ?";
            case 1:
                return "UPDATE schools SET is_checked = 0 WHERE id = ?";
            default:
                return "DELETE FROM schools";
        }
    }
}
