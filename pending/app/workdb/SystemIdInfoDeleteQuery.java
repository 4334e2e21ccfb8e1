/*
 * Supplies the SQL that deletes SystemIdInfo rows by work spec id; any nonzero variant removes
 * every generation, variant 0 only the generation bound second.
 */
package app.workdb;

import room.RoomDatabase;

public final class SystemIdInfoDeleteQuery extends androidx.appcompat.view.menu.e_2 {
    public final int variant;

    public SystemIdInfoDeleteQuery(RoomDatabase database, int variant) {
        super(database);
        this.variant = variant;
    }

    @Override
    public final String o() {
        if (variant != 0) {
            return "DELETE FROM SystemIdInfo where work_spec_id=?";
        } else {
            return "DELETE FROM SystemIdInfo where work_spec_id=? AND generation=?";
        }
    }
}
