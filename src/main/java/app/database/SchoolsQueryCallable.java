/*
 * Runs the select-all schools query and turns it into a list of SchoolEntitySections, each holding
 * a school with its sections and their filters. It reads the school rows twice around a call to
 * SchoolDao.loadSections, all inside one transaction. The variant decides who releases the pooled
 * query: variant 0 releases it after its single run, while variant 1, used by the flow, leaves it
 * for finalize so it can be run again.
 */
package app.database;

import android.database.Cursor;

import app.cache.entity.SchoolEntity;
import app.cache.entity.SchoolEntitySections;

import androidx.collection.LongSparseArray;

import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import androidx.room.util.CursorUtil;

import androidx.room.RoomSQLiteQuery;
import androidx.room.RoomDatabase;

public final class SchoolsQueryCallable implements Callable {

    public final int variant;

    public final SchoolDao schoolDao;

    /**
     * A pooled query acquired by SchoolDao; release returns it to RoomSQLiteQuery's pool.
     */
    public final RoomSQLiteQuery statement;

    public SchoolsQueryCallable(SchoolDao schoolDao, RoomSQLiteQuery statement, int variant) {
        this.variant = variant;
        this.schoolDao = schoolDao;
        this.statement = statement;
    }

    /**
     * Both variants run the same query and differ only in how the statement is released.
     */
    @Override // java.util.concurrent.Callable
    public final Object call() {
        switch (this.variant) {
            case 0:
                return querySchools();
            default:
                return querySchools();
        }
    }

    @Override
    public final void finalize() throws Throwable {
        switch (this.variant) {
            case 1:
                this.statement.release();
                return;
            default:
                super.finalize();
                return;
        }
    }

    public final ArrayList querySchools() {
        RoomDatabase database = this.schoolDao.database;
        // The transaction keeps the school rows, and the section and filter queries that
        // loadSections runs, on one consistent view of the data.
        database.beginTransaction();
        try {
            Cursor cursor = DBUtil.query(database, this.statement, true);
            try {
                // Columns are looked up by name and a missing one throws, so a schema change shows
                // up here rather than as a wrong value.
                int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
                int orgAliasIndex = CursorUtil.getColumnIndexOrThrow(cursor, "organization_alias");
                int tokenIndex = CursorUtil.getColumnIndexOrThrow(cursor, "token");
                int checkedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "is_checked");
                int homeFeedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "is_home_feed_enabled");
                int valsaLinIndex = CursorUtil.getColumnIndexOrThrow(cursor, "is_combined_feed_enabled");
                int positionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "position");
                int buttonTextIndex = CursorUtil.getColumnIndexOrThrow(cursor, "app_button_text");
                int toggleNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "app_button_toggle_name");
                LongSparseArray sectionsBySchool = new LongSparseArray();
                // In the first pass, each school id is registered once with an empty list; a
                // repeated id keeps its first list.
                while (cursor.moveToNext()) {
                    long id = cursor.getLong(idIndex);
                    if ((ArrayList) sectionsBySchool.get(id, null) == null) {
                        sectionsBySchool.put(id, new ArrayList<>());
                    }
                }
                // Rewinds so the second pass starts at the first row again.
                cursor.moveToPosition(-1);
                this.schoolDao.loadSections(sectionsBySchool);
                ArrayList list = new ArrayList<>(cursor.getCount());
                while (cursor.moveToNext()) {
                    long id = cursor.getLong(idIndex);
                    String name = cursor.isNull(nameIndex) ? null : cursor.getString(nameIndex);
                    String orgAlias = cursor.isNull(orgAliasIndex) ? null : cursor.getString(orgAliasIndex);
                    String token = cursor.isNull(tokenIndex) ? null : cursor.getString(tokenIndex);
                    // Booleans come back as integers, and any non-zero value is true, matching the
                    // 1 and 0 that RoomEntityInserter writes.
                    boolean checked = cursor.getInt(checkedIndex) != 0;
                    boolean homeFeedEnabled = cursor.getInt(homeFeedIndex) != 0;
                    boolean valsaLinEnabled = cursor.getInt(valsaLinIndex) != 0;
                    int position = cursor.getInt(positionIndex);
                    String buttonText = cursor.isNull(buttonTextIndex) ? null : cursor.getString(buttonTextIndex);
                    String toggleName = cursor.isNull(toggleNameIndex) ? null : cursor.getString(toggleNameIndex);
                    SchoolEntity school = new SchoolEntity(id, name, orgAlias, token, checked, homeFeedEnabled, valsaLinEnabled, position, buttonText, toggleName);
                    // A school with no sections still gets an empty list, never null.
                    ArrayList sections = (ArrayList) sectionsBySchool.get(cursor.getLong(idIndex), null);
                    if (sections == null) {
                        sections = new ArrayList<>();
                    }
                    list.add(new SchoolEntitySections(school, sections));
                }
                // Marked successful only after every row is built; if anything above throws,
                // endTransaction ends the transaction without success.
                database.setTransactionSuccessful();
                return list;
            } finally {
                cursor.close();
                // variant 1 releases its query in finalize() instead
                if (this.variant == 0) {
                    this.statement.release();
                }
            }
        } finally {
            database.endTransaction();
        }
    }
}
