/*
 * Supplies the SQL that clears WorkProgress; any nonzero variant empties the whole table, variant
 * 0 deletes only rows matching the bound work spec id.
 */
package app.workdb;

import room.RoomDatabase;

public final class WorkProgressDeleteQuery extends androidx.appcompat.view.menu.e_2 {
    public final int variant;

    public WorkProgressDeleteQuery(RoomDatabase database, int variant) {
        super(database);
        this.variant = variant;
    }

    @Override
    public final String o() {
        if (variant != 0) {
            return "DELETE FROM WorkProgress";
        } else {
            return "DELETE from WorkProgress where work_spec_id=?";
        }
    }
}
