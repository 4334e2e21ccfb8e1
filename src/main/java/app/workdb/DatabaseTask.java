package app.workdb;

import android.database.Cursor;
import android.util.Log;

import com.google.android.gms.internal.measurement.k3_2;

/*
import binding.BindingAdapters;
*/

/* The library cases' imports, left out with them:
import measurement.AppMetadata;
import measurement.MeasurementManager;
import measurement.MeasurementStore;
import measurement.ServiceCallHandler;
*/

import java.io.File;
import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

/*
import datacollection.DataCollectionArbiter;

import work.WorkData;
import work.WorkState;

import app.collect.state.StateSnapshot;
*/

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

/*
import crashlytics.CrashlyticsController;
import crashlytics.CrashlyticsSession;
*/

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import androidx.collection.ArrayMap;
import app.cache.entity.FilterEntity;
import app.cache.entity.SchoolEntity;
import app.cache.entity.SectionEntity;
import app.chat.RemoteKeys;

/**
 * One Callable for many jobs: kind picks the branch, and owner and argument must match the casts
 * that branch makes, or call throws ClassCastException.
 */
public final class DatabaseTask implements Callable {
    public final int kind;
    public final Object owner;
    public final Object argument;

    @Override
    public final void finalize() throws Throwable {
        // Only kind 0 releases its query here, when the task is collected; every other kind defers
        // to the default finalizer.
        switch (kind) {
            case 0:
                // kind 0 does not release its query after running it
                ((RoomSQLiteQuery) argument).release();
                break;
            default:
                super.finalize();
                break;
        }
    }

    public DatabaseTask(int kind, Object owner, Object argument) {
        this.kind = kind;
        this.owner = owner;
        this.argument = argument;
    }

    @Override
    public final Object call() {
        // Kinds 1 to 7 and 9 go to executeWrite, 10 to the transactional list insert, 11 to 13 to
        // insertAndGetId, and 16 plus any unlisted kind to handleCachedReports.
        switch (kind) {
/* Left out: case 0 (WorkManager's WorkSpecDao_Impl) reads WorkManager's private members under minified names; the library runs its own.
            case 0:
                return queryList();
*/
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            case 9:
                return executeWrite();
            case 8:
                RoomDatabase db = ((app.chat.dao.ChatDaoHolder) owner).database;
                // Runs the query outside a transaction; the query is released in the finally
                // block, so this task must not be called twice.
                Cursor cursor = DBUtil.query(db, (RoomSQLiteQuery) argument, false);
                try {
                    int threadIdIdx = CursorUtil.getColumnIndexOrThrow(cursor, "threadId");
                    int nextKeyIdx = CursorUtil.getColumnIndexOrThrow(cursor, "nextKey");
                    int prevKeyIdx = CursorUtil.getColumnIndexOrThrow(cursor, "previousKey");
                    app.chat.RemoteKeys result = null;
                    // Reads only the first row; an empty result returns null rather than an empty
                    // RemoteKeys.
                    if (cursor.moveToFirst()) {
                        // Each column is checked for SQL NULL, so any of the three fields may come
                        // back null.
                        String threadId = cursor.isNull(threadIdIdx) ? null : cursor.getString(threadIdIdx);
                        String nextKey = cursor.isNull(nextKeyIdx) ? null : cursor.getString(nextKeyIdx);
                        String previousKey = cursor.isNull(prevKeyIdx) ? null : cursor.getString(prevKeyIdx);
                        result = new app.chat.RemoteKeys(threadId, nextKey, previousKey);
                    }
                    return result;
                } finally {
                    cursor.close();
                    ((RoomSQLiteQuery) argument).release();
                }
            case 10:
                return queryList();
            case 11:
                return insertAndGetId();
            case 12:
                return insertAndGetId();
            case 13:
                return insertAndGetId();
/* Left out: cases 14 and 15 (Firebase Analytics' measurement service), 16 and 17 (Crashlytics' CrashlyticsController) read those libraries' private members under minified names; the libraries run their own.
            case 14:
                ServiceCallHandler handler = (ServiceCallHandler) owner;
                // The store must only be read on the manager's worker thread; this call is the
                // guard for that.
                handler.manager.checkOnWorkerThread();
                MeasurementStore store = handler.manager.store;
                MeasurementManager.ensureInitialized(store);
                Object value14 = store.loadForAppId((String) argument);
                return value14;
            case 15:
                String appId = ((AppMetadata) argument).appId;
                util.IconTintUtils.checkNotEmpty(appId);
                MeasurementManager service = (MeasurementManager) owner;
                // Both the stored consent for the app and the consent string carried in the
                // metadata must grant analytics storage; if either denies it, no instance id is
                // returned.
                if (!service.getConsentSettings(appId).isGranted(measurement.ConsentType.ANALYTICS_STORAGE)
                        || !measurement.ConsentSettings.parse(((AppMetadata) argument).consentSettings).isGranted(measurement.ConsentType.ANALYTICS_STORAGE)) {
                    service.getLogger().warning.log("Analytics storage consent denied. Returning null app instance id");
                    return null;
                }
                return service.getAppInfo((AppMetadata) argument).getAppInstanceId();
            case 16:
                return handleCachedReports();
            case 17:
                CrashlyticsController.runForSession(
                        (CrashlyticsController) owner,
                        (String) argument);
                return null;
*/
            default:
                // Kinds 0 and 14 to 17 were WorkManager's, an analytics SDK's and a crash SDK's
                // callables, merged in by R8; those libraries keep their own.
                throw new IllegalArgumentException("kind " + kind);
        }
    }

    /**
     * Kind 0 reads work rows with their tags and progress; every other kind inserts a list of
     * notification groups and returns their ids.
     */
    public final List queryList() {
        switch (kind) {
/* Left out: case 0 (WorkManager's WorkSpecDao_Impl) reads WorkManager's private members under minified names; the library runs its own.
            case 0:
                WorkSpecDao owner0 = (WorkSpecDao) owner;
                RoomSQLiteQuery statement = (RoomSQLiteQuery) argument;
                // The main query and the two follow-up loads run in one transaction so the tags
                // and progress match the rows read.
                owner0.database.beginTransaction();
                try {
                    // Passing true lets the cursor be read twice, which the second loop below
                    // relies on after rewinding.
                    Cursor cursor = DBUtil.query(owner0.database, statement, true);
                    try {
                        ArrayMap mapA = new ArrayMap();
                        ArrayMap mapB = new ArrayMap();
                        // First pass: register one empty list per work id so loadTags and
                        // loadProgress know which ids to fill.
                        while (cursor.moveToNext()) {
                            String key = cursor.getString(0);
                            if (((ArrayList<?>) mapA.getOrDefault(key, null)) == null) {
                                ArrayList put = new ArrayList<>();
                                mapA.put(key, put);
                            }
                            String key2 = cursor.getString(0);
                            if (((ArrayList<?>) mapB.getOrDefault(key2, null)) == null) {
                                ArrayList put2 = new ArrayList<>();
                                mapB.put(key2, put2);
                            }
                        }
                        // Rewind to before the first row so the second loop starts from row zero
                        // again.
                        cursor.moveToPosition(-1);
                        owner0.loadTags(mapA);
                        owner0.loadProgress(mapB);
                        int count = cursor.getCount();
                        // Sized from the row count, so the list never has to grow while filling.
                        ArrayList<WorkInfoRecord> list = new ArrayList<>(count);
                        while (cursor.moveToNext()) {
                            String id = cursor.isNull(0) ? null : cursor.getString(0);
                            int rawState = cursor.getInt(1);
                            // The stored integer is mapped back to a WorkState; column order is
                            // id, state, input, output, attempt.
                            WorkState state = BindingAdapters.intToState(rawState);
                            byte[] blob = cursor.isNull(2) ? null : cursor.getBlob(2);
                            WorkData input = WorkData.fromBytes(blob);
                            int output = cursor.getInt(3);
                            int attempt = cursor.getInt(4);
                            String key3 = cursor.getString(0);
                            ArrayList tags = (ArrayList) mapA.getOrDefault(key3, null);
                            // An id with no loaded tags or progress still gets an empty list,
                            // never null.
                            if (tags == null) {
                                tags = new ArrayList<>();
                            }
                            String key4 = cursor.getString(0);
                            ArrayList progress = (ArrayList) mapB.getOrDefault(key4, null);
                            if (progress == null) {
                                progress = new ArrayList<>();
                            }
                            WorkInfoRecord spec = new WorkInfoRecord(id, state, input, output, attempt, tags, progress);
                            list.add(spec);
                        }
                        // Marked successful only after every row is built; an exception ends the
                        // transaction without it and it is rolled back.
                        owner0.database.setTransactionSuccessful();
                        return list;
                    } finally {
                        cursor.close();
                    }
                } finally {
                    owner0.database.endTransaction();
                }
*/
            default:
                app.database.NotificationGroupDao groupDao = (app.database.NotificationGroupDao) owner;
                groupDao.database.beginTransaction();
                try {
                    // All ids in the list are inserted in one transaction, so a failure part way
                    // leaves none of them stored.
                    List<Long> result = groupDao.insertAdapter.insertAndReturnIdsList((List) argument);
                    groupDao.database.setTransactionSuccessful();
                    return result;
                } finally {
                    groupDao.database.endTransaction();
                }
        }
    }

    /**
     * Kind 11 inserts a school, 12 a section, and any other kind a filter; each returns the new
     * row id.
     */
    public final Long insertAndGetId() {
        switch (kind) {
            case 11: {
                app.database.SchoolDao schoolDao = (app.database.SchoolDao) owner;
                schoolDao.database.beginTransaction();
                try {
                    long result = schoolDao.schoolInserter.insertAndReturnId((SchoolEntity) argument);
                    schoolDao.database.setTransactionSuccessful();
                    return result;
                } finally {
                    schoolDao.database.endTransaction();
                }
            }
            case 12: {
                app.database.SchoolDao schoolDao = (app.database.SchoolDao) owner;
                schoolDao.database.beginTransaction();
                try {
                    long result = schoolDao.sectionInserter.insertAndReturnId((SectionEntity) argument);
                    schoolDao.database.setTransactionSuccessful();
                    return result;
                } finally {
                    schoolDao.database.endTransaction();
                }
            }
            default: {
                app.database.SchoolDao schoolDao = (app.database.SchoolDao) owner;
                schoolDao.database.beginTransaction();
                try {
                    long result = schoolDao.filterInserter.insertAndReturnId((FilterEntity) argument);
                    schoolDao.database.setTransactionSuccessful();
                    return result;
                } finally {
                    schoolDao.database.endTransaction();
                }
            }
        }
    }

/* Left out: handleCachedReports (Crashlytics' CrashlyticsController, kinds 16 and up) reads Crashlytics' private members under minified names; the library runs its own.
    public final Task handleCachedReports() {
        switch (kind) {
            case 16:
                // False deletes all cached reports without sending; true approves sending and
                // waits on the pending task.
                boolean reSend = (boolean) argument;
                if (!reSend) {
                    if (Log.isLoggable("FirebaseCrashlytics", 2)) {
                        Log.v("FirebaseCrashlytics", "Deleting cached crash reports...", null);
                    }
                    CrashlyticsController controller = ((CrashlyticsController) ((DirectoryResult) owner).controller);
                    // safeList is used because listFiles returns null when the directory is
                    // missing or unreadable.
                    List<File> list = (List<File>) persistence.FileStore.safeList(((File) controller.fileStore.filesDir).listFiles(CrashlyticsController.reportFileFilter));
                    for (File file : list) {
                        file.delete();
                    }
                    // Reports, priority reports and native reports sit in three directories, and
                    // all three are emptied.
                    persistence.FileStore storage = ((CrashlyticsController) ((DirectoryResult) owner).controller).sessionCoordinator.reportStore.fileStore;
                    persistence.ReportPersistence.deleteFiles(persistence.FileStore.safeList(((File) storage.reportsDir).listFiles()));
                    persistence.ReportPersistence.deleteFiles(persistence.FileStore.safeList(((File) storage.priorityReportsDir).listFiles()));
                    persistence.ReportPersistence.deleteFiles(persistence.FileStore.safeList(((File) storage.nativeReportsDir).listFiles()));
                    ((CrashlyticsController) ((DirectoryResult) owner).controller).unsentReportsHandled.trySetResult(null);
                    // Deletion is synchronous, so an already completed task is returned.
                    return util.IconTintUtils.completedTask(null);
                }
                if (Log.isLoggable("FirebaseCrashlytics", 3)) {
                    Log.d("FirebaseCrashlytics", "Sending cached crash reports...", null);
                }
                CrashlyticsController reports = ((CrashlyticsController) ((DirectoryResult) owner).controller);
                DataCollectionArbiter send = reports.dataCollectionArbiter;
                if (!reSend) {
                    send.getClass();
                    throw new IllegalStateException("An invalid data collection token was used.");
                }
                // Setting the explicit approval result lets data collection proceed for the send.
                TaskCompletionSource tools = (TaskCompletionSource) send.explicitApproval;
                tools.trySetResult(null);
                Executor exec = (Executor) ((CrashlyticsController) ((DirectoryResult) owner).controller).backgroundWorker.executor;
                // Sending runs on the background worker's executor only once the pending task
                // succeeds.
                return ((Task) ((DirectoryResult) owner).pendingTask).onSuccessTask(exec, new k3_2(this, exec, 23));
            default:
                // Every kind other than 16 starts a session from the given state snapshot.
                return CrashlyticsSession.start((CrashlyticsSession) owner, (StateSnapshot) argument);
        }
    }
*/

    /**
     * Each branch runs its insert or delete in its own transaction and returns Unit on success.
     */
    public final kotlin.Unit executeWrite() {
        switch (kind) {
            case 1: {
                app.chat.dao.ChatRoomDatabase chatRoomDatabase = (app.chat.dao.ChatRoomDatabase) owner;
                chatRoomDatabase.database.beginTransaction();
                try {
                    chatRoomDatabase.chatInsertAdapter.insert((app.chat.ChatEntity) argument);
                    chatRoomDatabase.database.setTransactionSuccessful();
                    return kotlin.Unit.INSTANCE;
                } finally {
                    chatRoomDatabase.database.endTransaction();
                }
            }
            case 2: {
                app.chat.dao.ChatRoomDatabase chatRoomDatabase = (app.chat.dao.ChatRoomDatabase) owner;
                chatRoomDatabase.database.beginTransaction();
                try {
                    chatRoomDatabase.bulkInsertAdapter.insert((List) argument);
                    chatRoomDatabase.database.setTransactionSuccessful();
                    return kotlin.Unit.INSTANCE;
                } finally {
                    chatRoomDatabase.database.endTransaction();
                }
            }
            case 3: {
                app.chat.dao.ChatDao chatDao = (app.chat.dao.ChatDao) owner;
                chatDao.database.beginTransaction();
                try {
                    // Kind 3 takes a ParticipantEntity and kind 4 a ReadReceiptEntity; the
                    // argument type must match.
                    chatDao.readReceiptsLoader.insert((app.chat.data.ParticipantEntity) argument);
                    chatDao.database.setTransactionSuccessful();
                    return kotlin.Unit.INSTANCE;
                } finally {
                    chatDao.database.endTransaction();
                }
            }
            case 4: {
                app.chat.dao.ChatDao chatDao = (app.chat.dao.ChatDao) owner;
                chatDao.database.beginTransaction();
                try {
                    chatDao.participantLoader.insert((app.chat.data.ReadReceiptEntity) argument);
                    chatDao.database.setTransactionSuccessful();
                    return kotlin.Unit.INSTANCE;
                } finally {
                    chatDao.database.endTransaction();
                }
            }
            case 5: {
                app.chat.dao.ChatDao chatDao = (app.chat.dao.ChatDao) owner;
                SharedSQLiteStatement pool = chatDao.deleteHelper;
                SharedSQLiteStatement poolRef = chatDao.deleteHelper;
                // Takes a statement from the shared delete helper; it must go back to the helper
                // through y in the finally block.
                SupportSQLiteStatement stmt = pool.acquire();
                // A null id is bound as SQL NULL, which matches no row in an equality test, so
                // nothing is deleted.
                if (((String) argument) != null) {
                    stmt.bindString(1, (String) argument);
                } else {
                    stmt.bindNull(1);
                }
                chatDao.database.beginTransaction();
                try {
                    stmt.executeUpdateDelete();
                    chatDao.database.setTransactionSuccessful();
                    return kotlin.Unit.INSTANCE;
                } finally {
                    chatDao.database.endTransaction();
                    // Returned only after the transaction ends, whether the delete succeeded or
                    // threw.
                    poolRef.release(stmt);
                }
            }
            case 6: {
                app.chat.dao.ChatDaoHolder chatDaoHolder = (app.chat.dao.ChatDaoHolder) owner;
                chatDaoHolder.database.beginTransaction();
                try {
                    chatDaoHolder.updateStatement.insert((RemoteKeys) argument);
                    chatDaoHolder.database.setTransactionSuccessful();
                    return kotlin.Unit.INSTANCE;
                } finally {
                    chatDaoHolder.database.endTransaction();
                }
            }
            case 7: {
                app.chat.dao.ChatDaoHolder chatDaoHolder = (app.chat.dao.ChatDaoHolder) owner;
                SharedSQLiteStatement pool = chatDaoHolder.deleteStatement;
                SharedSQLiteStatement poolRef = chatDaoHolder.deleteStatement;
                // Same pattern as kind 5: take the statement, bind parameter one, then return it
                // in finally.
                SupportSQLiteStatement stmt = pool.acquire();
                if (((String) argument) != null) {
                    stmt.bindString(1, (String) argument);
                } else {
                    stmt.bindNull(1);
                }
                chatDaoHolder.database.beginTransaction();
                try {
                    stmt.executeUpdateDelete();
                    chatDaoHolder.database.setTransactionSuccessful();
                    return kotlin.Unit.INSTANCE;
                } finally {
                    chatDaoHolder.database.endTransaction();
                    poolRef.release(stmt);
                }
            }
            default: {
                app.database.DeviceDao deviceDao = (app.database.DeviceDao) owner;
                deviceDao.database.beginTransaction();
                try {
                    deviceDao.insertAdapter.insert((app.cache.entity.NotificationDeviceEntity) argument);
                    deviceDao.database.setTransactionSuccessful();
                    return kotlin.Unit.INSTANCE;
                } finally {
                    deviceDao.database.endTransaction();
                }
            }
        }
    }
}
