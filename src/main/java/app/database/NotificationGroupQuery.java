/*
 * Runs a prepared NotificationGroupEntity query for NotificationGroupDao and maps the cursor to
 * entities. call chooses by index: 0, 1 and 2 return a list of every matching row, while any other
 * index maps only the first row to one entity or null. Indexes 0 and 1 and the single-row path
 * release their RoomSQLiteQuery after one run. Index 2 keeps its query for repeated Flow runs and
 * releases it in finalize.
 */
package app.database;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import androidx.room.RoomSQLiteQuery;

import app.cache.entity.NotificationGroupEntity;

public final class NotificationGroupQuery implements Callable {
    /**
     * NotificationGroupDao assigns 0 for all rows, 1 for checked rows, 2 for observed all rows and
     * 3 for one row by id. The SQL itself comes from the query, not from the index.
     */
    public final int index;
    public final NotificationGroupDao dao;
    public final RoomSQLiteQuery query;

    public NotificationGroupQuery(NotificationGroupDao notificationGroupDao, RoomSQLiteQuery tableQuery, int n) {
        this.index = n;
        this.dao = notificationGroupDao;
        this.query = tableQuery;
    }

    /**
     * The list cases share one column mapping and differ only in whether the query is released in
     * finally.
     */
    public final ArrayList queryGroups() {
        int index = this.index;
        RoomSQLiteQuery tableQuery = this.query;
        NotificationGroupDao groupDao = this.dao;
        switch (index) {
            case 0: {
                Cursor cursor = DBUtil.query(groupDao.database, tableQuery, false);
                ArrayList groups;
                try {
                    // Column positions are looked up by name once, before the loop, and a missing
                    // column throws at once.
                    int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
                    int isCheckedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isChecked");
                    int orgIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "org_id");
                    // Pre-sizing with getCount avoids regrowth. With 0 rows the loop never runs
                    // and an empty list is returned, not null.
                    groups = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        long id = cursor.getLong(idIndex);
                        // name is nullable, so isNull is checked before getString.
                        String groupName = cursor.isNull(nameIndex) ? null : cursor.getString(nameIndex);
                        // Any non-zero integer maps to true, so 1 gives true and 0 gives false.
                        boolean isChecked = cursor.getInt(isCheckedIndex) != 0;
                        long orgId = cursor.getLong(orgIdIndex);
                        NotificationGroupEntity notificationGroupEntity = new NotificationGroupEntity(id, groupName, isChecked, orgId);
                        groups.add(notificationGroupEntity);
                    }
                } finally {
                    cursor.close();
                    // Releasing returns the query to Room's shared pool, so this callable must run
                    // only once.
                    tableQuery.release();
                }
                return groups;
            }
            case 1: {
                Cursor cursor = DBUtil.query(groupDao.database, tableQuery, false);
                ArrayList groups;
                try {
                    int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
                    int isCheckedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isChecked");
                    int orgIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "org_id");
                    groups = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        long id = cursor.getLong(idIndex);
                        String groupName = cursor.isNull(nameIndex) ? null : cursor.getString(nameIndex);
                        boolean isChecked = cursor.getInt(isCheckedIndex) != 0;
                        long orgId = cursor.getLong(orgIdIndex);
                        NotificationGroupEntity notificationGroupEntity = new NotificationGroupEntity(id, groupName, isChecked, orgId);
                        groups.add(notificationGroupEntity);
                    }
                } finally {
                    cursor.close();
                    tableQuery.release();
                }
                return groups;
            }
            // Reached from call only with index 2, the Flow case.
            default: {
                Cursor cursor = DBUtil.query(groupDao.database, tableQuery, false);
                ArrayList groups;
                try {
                    int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
                    int isCheckedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isChecked");
                    int orgIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "org_id");
                    groups = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        long id = cursor.getLong(idIndex);
                        String groupName = cursor.isNull(nameIndex) ? null : cursor.getString(nameIndex);
                        boolean isChecked = cursor.getInt(isCheckedIndex) != 0;
                        long orgId = cursor.getLong(orgIdIndex);
                        NotificationGroupEntity notificationGroupEntity = new NotificationGroupEntity(id, groupName, isChecked, orgId);
                        groups.add(notificationGroupEntity);
                    }
                } finally {
                    // The query is not released here because the Flow calls this same instance
                    // again after each table change.
                    cursor.close();
                }
                return groups;
            }
        }
    }

    public final Object call() {
        switch (this.index) {
            case 0:
                return this.queryGroups();
            case 1:
                return this.queryGroups();
            case 2:
                return this.queryGroups();
            // Single-row lookup, used by getGroup with index 3 and by any other unlisted index.
            default: {
                NotificationGroupEntity notificationGroupEntity = null;
                Cursor cursor = DBUtil.query(dao.database, query, false);
                try {
                    int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
                    int isCheckedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isChecked");
                    int orgIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "org_id");
                    boolean isChecked;
                    long orgId;
                    String groupName;
                    // Only the first row is read; with no matching row the result stays null.
                    if (cursor.moveToFirst()) {
                        long id = cursor.getLong(idIndex);
                        groupName = cursor.isNull(nameIndex) ? null : cursor.getString(nameIndex);
                        isChecked = cursor.getInt(isCheckedIndex) != 0;
                        orgId = cursor.getLong(orgIdIndex);
                        notificationGroupEntity = new NotificationGroupEntity(id, groupName, isChecked, orgId);
                    }
                } finally {
                    cursor.close();
                    // The lookup is one-shot, so its query is released together with the cursor.
                    query.release();
                }
                return notificationGroupEntity;
            }
        }
    }

    /**
     * Only index 2 releases here, matching the list path that keeps its query between runs; the
     * other indexes already released theirs after their single run.
     */
    public final void finalize() throws Throwable {
        switch (this.index) {
            case 2:
                this.query.release();
                return;
            default:
                super.finalize();
                return;
        }
    }
}
