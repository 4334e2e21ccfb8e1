/*
 * Reads and writes the schools, section and filters tables through Room, and rebuilds the nested
 * school, section and filter tree when reading. Writes go through CoroutinesRoom.execute or
 * withTransaction, using the shared inserters and statements built once in the constructor. Reads
 * are done by SchoolsQueryCallable, which loads school rows and then calls loadSections, which in
 * turn calls loadFilters. Each level collects its parent ids into a LongSparseArray of empty
 * lists, then fills those lists in place with a single IN query.
 */
package app.database;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.RoomDatabaseKt;

import app.cache.entity.FilterEntity;
import app.cache.entity.SchoolEntity;
import app.cache.entity.SectionEntity;
import app.cache.entity.SectionEntityInsert;

import androidx.room.util.StringUtil;

import androidx.collection.LongSparseArray;

import com.branelor.db.BlackHatDb;
import androidx.room.util.DBUtil;
import androidx.room.CoroutinesRoom;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.TreeMap;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import androidx.room.util.CursorUtil;

import androidx.room.RoomSQLiteQuery;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;
import kotlinx.coroutines.flow.Flow;

public final class SchoolDao implements SchoolDaoContract {
    /**
     * Every statement, inserter and transaction in this DAO uses this one database;
     * SchoolCheckCallable and SchoolsQueryCallable also read it directly.
     */
    public final RoomDatabase database;

    /**
     * Shared compiled statements: each user acquires one, binds the school id where there is a
     * placeholder, and releases it when done.
     */
    public final SchoolCheckStatement checkSchool;

    public final SchoolCheckStatement uncheckSchool;

    public final SchoolCheckStatement deleteAllSchools;

    /**
     * One inserter per table, each doing INSERT OR REPLACE keyed on id.
     */
    public final RoomEntityInserter schoolInserter;

    public final RoomEntityInserter sectionInserter;

    public final RoomEntityInserter filterInserter;

    /**
     * Returns a flow that reruns the schools query whenever any of the three listed tables
     * changes, since the result also contains sections and filters. The callable is variant 1,
     * which keeps the query alive across reruns and releases it only in finalize.
     */
    public Flow getSchoolsFlow() {
        TreeMap treeMap = RoomSQLiteQuery.queryPool;
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("select * from schools", 0);
        String[] tables = {"filters", "section", "schools"};
        SchoolsQueryCallable callable = new SchoolsQueryCallable(this, query, 1);
        return CoroutinesRoom.createFlow(this.database, true, tables, callable);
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
     * One-shot suspend read. Variant 0 of the callable releases the query as soon as its single
     * run finishes, and the result is a list of SchoolEntitySections.
     */
    public final Object getSchools(Continuation continuation) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("select * from schools", 0);
        CancellationSignal cancellationSignal = new CancellationSignal();
        return CoroutinesRoom.execute(this.database, true, cancellationSignal, new SchoolsQueryCallable(this, query, 0), continuation);
    }

    /**
     * Delivers the row id of the inserted or replaced school through the continuation. The
     * transaction is committed only if insertAndReturnId returns without throwing.
     */
    public final Object insertSchool(final SchoolEntity school, Continuation continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Long>() {
            @Override
            public Long call() {
                database.beginTransaction();
                try {
                    Long result = schoolInserter.insertAndReturnId(school);
                    database.setTransactionSuccessful();
                    return result;
                } finally {
                    database.endTransaction();
                }
            }
        }, continuation);
    }

    public final Object insertSection(final SectionEntity section, Continuation continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Long>() {
            @Override
            public Long call() {
                database.beginTransaction();
                try {
                    Long result = sectionInserter.insertAndReturnId(section);
                    database.setTransactionSuccessful();
                    return result;
                } finally {
                    database.endTransaction();
                }
            }
        }, continuation);
    }

    public final Object insertFilter(final FilterEntity filter, Continuation continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Long>() {
            @Override
            public Long call() {
                database.beginTransaction();
                try {
                    Long result = filterInserter.insertAndReturnId(filter);
                    database.setTransactionSuccessful();
                    return result;
                } finally {
                    database.endTransaction();
                }
            }
        }, continuation);
    }

    /**
     * Runs the shared DELETE FROM schools statement; it has no placeholders, so nothing is bound
     * before it executes.
     */
    public final Object deleteSchools(Continuation continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                SupportSQLiteStatement statement = deleteAllSchools.acquire();
                database.beginTransaction();
                try {
                    statement.executeUpdateDelete();
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                    // Released in finally after endTransaction, so the shared statement is
                    // returned even if the delete throws.
                    deleteAllSchools.release(statement);
                }
            }
        }, continuation);
    }

    /**
     * Sets is_checked to 1 for the given id through SchoolCheckCallable variant 0; disableSchool
     * below uses variant 1 to set it to 0.
     */
    public final Object enableSchool(long id, Continuation continuation) {
        return CoroutinesRoom.execute(this.database, true, new SchoolCheckCallable(this, id, 0), continuation);
    }

    public final Object disableSchool(long id, Continuation continuation) {
        return CoroutinesRoom.execute(this.database, true, new SchoolCheckCallable(this, id, 1), continuation);
    }

    /**
     * The whole list is written inside one Room transaction through LoadMapFunction, so a failure
     * part-way leaves none of it committed.
     */
    public final Object insertSchools(List schools, Continuation continuation) {
        return RoomDatabaseKt.withTransaction(this.database, new LoadMapFunction(this, schools, 0), continuation);
    }

    public final Object insertSections(List sections, Continuation continuation) {
        return RoomDatabaseKt.withTransaction(this.database, new LoadMapFunction(this, sections, 1), continuation);
    }

    /**
     * Fills the lists already stored in filtersBySection, keyed by section id, with the matching
     * filter rows. It returns nothing, and the caller reads the filled lists. An empty map runs no
     * query.
     */
    public final void loadFilters(LongSparseArray filtersBySection) {
        if (filtersBySection.isEmpty()) {
            return;
        }
        // More than 999 keys are split into chunks of at most 999, because SQLite by default
        // limits a statement to 999 bound parameters. For 2500 sections, the recursive calls get
        // 999, 999 and 502 keys. Each chunk holds the same ArrayList objects as the full map, so
        // filling them in the recursive call fills the caller's lists.
        if (filtersBySection.size() > 999) {
            LongSparseArray batch = new LongSparseArray(999);
            int size = filtersBySection.size();
            int index = 0;
            int batchCount = 0;
            do {
                batch.put(filtersBySection.keyAt(index), (ArrayList) filtersBySection.valueAt(index));
                index++;
                batchCount++;
                if (batchCount == 999) {
                    loadFilters(batch);
                    LongSparseArray nextBatch = new LongSparseArray(999);
                    batchCount = 0;
                    batch = nextBatch;
                }
            } while (index < size);
            // Sends the last, partial chunk. When the size is an exact multiple of 999, the
            // counter is already 0 and nothing is left to send.
            if (batchCount > 0) {
                loadFilters(batch);
                return;
            }
            return;
        }
        // Builds IN (?,?,...) with one placeholder per key, and the keys are bound in map order
        // starting at index 1.
        StringBuilder builder = new StringBuilder("SELECT `id`,`name`,`position`,`sectionId` FROM `filters` WHERE `sectionId` IN (");
        int count = filtersBySection.size();
        StringUtil.appendPlaceholders(builder, count);
        builder.append(")");
        String string = builder.toString();
        TreeMap treeMap = RoomSQLiteQuery.queryPool;
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire(string, count + 0);
        int argIndex = 1;
        for (int i = 0; i < filtersBySection.size(); i++) {
            query.bindLong(argIndex, filtersBySection.keyAt(i));
            argIndex++;
        }
        Cursor cursor = DBUtil.query(this.database, query, false);
        try {
            int sectionIdIndex = CursorUtil.getColumnIndex(cursor, "sectionId");
            // If the sectionId column is missing, nothing is attached and every list stays empty.
            if (sectionIdIndex != -1) {
                while (cursor.moveToNext()) {
                    long sectionId = cursor.getLong(sectionIdIndex);
                    // Rows whose section id is not a key of the map are skipped.
                    ArrayList arrayList = (ArrayList) filtersBySection.get(sectionId, null);
                    if (arrayList != null) {
                        long id = cursor.getLong(0);
                        // Columns are read by position, which matches the SELECT order: id, name,
                        // position, sectionId.
                        arrayList.add(new FilterEntity(id, cursor.isNull(1) ? null : cursor.getString(1), cursor.getInt(2), cursor.getLong(3)));
                    }
                }
            }
        } finally {
            cursor.close();
        }
    }

    /**
     * Fills the lists in sectionsBySchool, keyed by school id, with SectionEntityInsert objects
     * that pair each section with its filters. Batching above 999 keys works the same way as in
     * loadFilters.
     */
    public final void loadSections(LongSparseArray sectionsBySchool) {
        if (sectionsBySchool.isEmpty()) {
            return;
        }
        if (sectionsBySchool.size() > 999) {
            LongSparseArray batch = new LongSparseArray(999);
            int size = sectionsBySchool.size();
            int index = 0;
            int batchCount = 0;
            do {
                batch.put(sectionsBySchool.keyAt(index), (ArrayList) sectionsBySchool.valueAt(index));
                index++;
                batchCount++;
                if (batchCount == 999) {
                    loadSections(batch);
                    batch = new LongSparseArray(999);
                    batchCount = 0;
                }
            } while (index < size);
            if (batchCount > 0) {
                loadSections(batch);
                return;
            }
            return;
        }
        StringBuilder builder = new StringBuilder("SELECT `id`,`name`,`iconName`,`links`,`type`,`features`,`schoolId`,`position` FROM `section` WHERE `schoolId` IN (");
        int count = sectionsBySchool.size();
        StringUtil.appendPlaceholders(builder, count);
        builder.append(")");
        String string = builder.toString();
        TreeMap treeMap = RoomSQLiteQuery.queryPool;
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire(string, count + 0);
        int argIndex = 1;
        for (int i = 0; i < sectionsBySchool.size(); i++) {
            query.bindLong(argIndex, sectionsBySchool.keyAt(i));
            argIndex++;
        }
        Cursor cursor = DBUtil.query(this.database, query, true);
        try {
            int schoolIdIndex = CursorUtil.getColumnIndex(cursor, "schoolId");
            if (schoolIdIndex != -1) {
                // In the first pass, the id of each returned section (column 0) becomes a key with
                // an empty list, once per id even if rows repeat, so that loadFilters can fill all
                // of them with one query.
                LongSparseArray filtersBySection = new LongSparseArray();
                while (cursor.moveToNext()) {
                    long sectionId = cursor.getLong(0);
                    if (((ArrayList) filtersBySection.get(sectionId, null)) == null) {
                        filtersBySection.put(sectionId, new ArrayList());
                    }
                }
                // Rewinds to before the first row, so the second pass reads every row again after
                // loadFilters has filled the lists.
                cursor.moveToPosition(-1);
                loadFilters(filtersBySection);
                while (cursor.moveToNext()) {
                    // Looks up the owning school by schoolId; rows for schools not in the map are
                    // skipped.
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
                        if (arrayList2 == null) {
                            arrayList2 = new ArrayList();
                        }
                        arrayList.add(new SectionEntityInsert(sectionEntity, arrayList2));
                    }
                }
            }
        } finally {
            cursor.close();
        }
    }
}
