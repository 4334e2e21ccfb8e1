package app.database;

import android.database.Cursor;

import app.cache.entity.FilterEntity;
import app.cache.entity.SectionEntity;
import app.cache.entity.SectionFilterEntity;
import app.support.KotlinTypeSystemContext;

import binding.BindingAdapters;

import collections.LongKeyMap;

import com.branelor.db.BlackHatDb;
import com.bumptech.glide.c_2;
import com.google.android.gms.internal.measurement.l3_2;

import java.util.ArrayList;
import java.util.TreeMap;

import cursors.AvatarBinder;

import text.HtmlFormatter;
import persistence.MultipleSelectionViewHolder;
import persistence.OpenThreadEvent;

public final class SchoolDao implements SchoolDaoContract {
    public final OpenThreadEvent database;

    public final SchoolCheckStatement checkSchool;

    public final SchoolCheckStatement uncheckSchool;

    public final SchoolCheckStatement deleteAllSchools;

    public final RoomEntityInserter schoolInserter;

    public final RoomEntityInserter sectionInserter;

    public final RoomEntityInserter filterInserter;

    /**
     * Returns an observable stream that runs the query again whenever filters, section or schools
     * changes, because all three feed the result.
     */
    public kotlinx.coroutines.flow.k_2 getSchools() {
        TreeMap treeMap = MultipleSelectionViewHolder.queryPool;
        MultipleSelectionViewHolder query = KotlinTypeSystemContext.acquireQuery(0, "select * from schools");
        String[] tables = {"filters", "section", "schools"};
        SchoolsQueryCallable callable = new SchoolsQueryCallable(this, query, 1);
        return l3_2.c(this.database, true, tables, callable);
    }

    public SchoolDao(BlackHatDb blackHatDb) {
        this.database = blackHatDb;
        this.schoolInserter = new RoomEntityInserter(blackHatDb, 0);
        this.sectionInserter = new RoomEntityInserter(blackHatDb, 1);
        this.filterInserter = new RoomEntityInserter(blackHatDb, 2);
        this.checkSchool = new SchoolCheckStatement(blackHatDb, 0);
        this.uncheckSchool = new SchoolCheckStatement(blackHatDb, 1);
        this.deleteAllSchools = new SchoolCheckStatement(blackHatDb, 2);
    }

    /**
     * Fills the lists in filtersBySection, keyed by section id. Keys above 999 are split into
     * chunks of 999, which keeps each IN list at or below SQLite's default limit of 999 bound
     * parameters. For example, 2500 keys become queries of 999, 999 and 502.
     */
    public final void loadFilters(LongKeyMap filtersBySection) {
        if (filtersBySection.isEmpty()) {
            return;
        }
        if (filtersBySection.size() > 999) {
            LongKeyMap batch = new LongKeyMap(999);
            int size = filtersBySection.size();
            int index = 0;
            int batchCount = 0;
            do {
                batch.put(filtersBySection.keyAt(index), (ArrayList) filtersBySection.valueAt(index));
                index++;
                batchCount++;
                if (batchCount == 999) {
                    loadFilters(batch);
                    LongKeyMap nextBatch = new LongKeyMap(999);
                    batchCount = 0;
                    batch = nextBatch;
                }
            } while (index < size);
            // Sends the remainder. It is empty only when the size is an exact multiple of 999.
            if (batchCount > 0) {
                loadFilters(batch);
                return;
            }
            return;
        }
        StringBuilder builder = HtmlFormatter.newBuilder("SELECT `id`,`name`,`position`,`sectionId` FROM `filters` WHERE `sectionId` IN (");
        int count = filtersBySection.size();
        BindingAdapters.appendPlaceholders(count, builder);
        builder.append(")");
        String string = builder.toString();
        TreeMap treeMap = MultipleSelectionViewHolder.queryPool;
        // One bound argument per key, and arguments are numbered from 1.
        MultipleSelectionViewHolder query = KotlinTypeSystemContext.acquireQuery(count + 0, string);
        int argIndex = 1;
        for (int i = 0; i < filtersBySection.size(); i++) {
            query.bindLong(argIndex, filtersBySection.keyAt(i));
            argIndex++;
        }
        Cursor cursor = c_2.B(this.database, query, false);
        try {
            int sectionIdIndex = AvatarBinder.getColumnIndex(cursor, "sectionId");
            // Without a sectionId column nothing can be matched, so the lists stay empty.
            if (sectionIdIndex != -1) {
                while (cursor.moveToNext()) {
                    long sectionId = cursor.getLong(sectionIdIndex);
                    ArrayList arrayList = (ArrayList) filtersBySection.get(sectionId, null);
                    if (arrayList != null) {
                        // The indexes are positional and follow the SELECT column order: id, name,
                        // position, sectionId.
                        long id = cursor.getLong(0);
                        arrayList.add(new FilterEntity(id, cursor.isNull(1) ? null : cursor.getString(1), cursor.getInt(2), cursor.getLong(3)));
                    }
                }
            }
        } finally {
            cursor.close();
        }
    }

    /**
     * Appends a section with its filters to each school's list, keyed by school id, in chunks of
     * 999 just like loadFilters.
     */
    public final void loadSections(LongKeyMap sectionsBySchool) {
        if (sectionsBySchool.isEmpty()) {
            return;
        }
        if (sectionsBySchool.size() > 999) {
            LongKeyMap batch = new LongKeyMap(999);
            int size = sectionsBySchool.size();
            int index = 0;
            int batchCount = 0;
            do {
                batch.put(sectionsBySchool.keyAt(index), (ArrayList) sectionsBySchool.valueAt(index));
                index++;
                batchCount++;
                if (batchCount == 999) {
                    loadSections(batch);
                    batch = new LongKeyMap(999);
                    batchCount = 0;
                }
            } while (index < size);
            if (batchCount > 0) {
                loadSections(batch);
                return;
            }
            return;
        }
        StringBuilder builder = HtmlFormatter.newBuilder("SELECT `id`,`name`,`iconName`,`links`,`type`,`features`,`schoolId`,`position` FROM `section` WHERE `schoolId` IN (");
        int count = sectionsBySchool.size();
        BindingAdapters.appendPlaceholders(count, builder);
        builder.append(")");
        String string = builder.toString();
        TreeMap treeMap = MultipleSelectionViewHolder.queryPool;
        MultipleSelectionViewHolder query = KotlinTypeSystemContext.acquireQuery(count + 0, string);
        int argIndex = 1;
        for (int i = 0; i < sectionsBySchool.size(); i++) {
            query.bindLong(argIndex, sectionsBySchool.keyAt(i));
            argIndex++;
        }
        Cursor cursor = c_2.B(this.database, query, true);
        try {
            int schoolIdIndex = AvatarBinder.getColumnIndex(cursor, "schoolId");
            if (schoolIdIndex != -1) {
                // Gathers the section ids first so that every filter for them loads in one batched
                // query before the entities are built.
                LongKeyMap filtersBySection = new LongKeyMap();
                while (cursor.moveToNext()) {
                    long sectionId = cursor.getLong(0);
                    if (((ArrayList) filtersBySection.get(sectionId, null)) == null) {
                        filtersBySection.put(sectionId, new ArrayList());
                    }
                }
                // Rewinds so the build pass starts again from the first row.
                cursor.moveToPosition(-1);
                loadFilters(filtersBySection);
                while (cursor.moveToNext()) {
                    // Rows whose school is not in the map are skipped.
                    ArrayList arrayList = (ArrayList) sectionsBySchool.get(cursor.getLong(schoolIdIndex), null);
                    if (arrayList != null) {
                        long id = cursor.getLong(0);
                        String string2 = cursor.isNull(1) ? null : cursor.getString(1);
                        String string3 = cursor.isNull(2) ? null : cursor.getString(2);
                        String string4 = cursor.isNull(3) ? null : cursor.getString(3);
                        int type = cursor.getInt(4);
                        String string5 = cursor.isNull(5) ? null : cursor.getString(5);
                        long schoolId = cursor.getLong(6);
                        SectionEntity sectionEntity = new SectionEntity(id, string2, string3, string4, type, string5, schoolId, cursor.getInt(7));
                        ArrayList arrayList2 = (ArrayList) filtersBySection.get(cursor.getLong(0), null);
                        // Sections without filters get an empty list, never null.
                        if (arrayList2 == null) {
                            arrayList2 = new ArrayList();
                        }
                        arrayList.add(new SectionFilterEntity(sectionEntity, arrayList2));
                    }
                }
            }
        } finally {
            cursor.close();
        }
    }
}
