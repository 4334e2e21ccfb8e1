package app.database;

import android.os.CancellationSignal;

import com.branelor.db.BlackHatDb;
import com.google.android.gms.internal.measurement.l3_2;

import app.workdb.NotificationGroupTableAdapter;

import kotlin.coroutines.Continuation;

import p1.h0_2;
import p1.n0_2;

/**
 * Data access for notification groups; statement holders are built once per DAO and reused.
 */
public final class NotificationGroupDao implements StreamsAdapter {
    public final h0_2 database;
    public final NotificationGroupInsertAdapter insertAdapter;
    public final NotificationGroupUpdateQuery updateCheckedTrueQuery;
    public final NotificationGroupUpdateQuery updateCheckedFalseQuery;
    public final NotificationGroupUpdateQuery deleteAllQuery;

    public NotificationGroupDao(BlackHatDb db) {
        this.database = db;
        // The replace-style adapter and the table adapter are built but not kept; inserts use the
        // ignore-style adapter.
        new NotificationGroupInsertAdapter(db, 0);
        this.insertAdapter = new NotificationGroupInsertAdapter(db, 1);
        new NotificationGroupTableAdapter(this, db, 2);
        this.updateCheckedTrueQuery = new NotificationGroupUpdateQuery(db, 0);
        this.updateCheckedFalseQuery = new NotificationGroupUpdateQuery(db, 1);
        this.deleteAllQuery = new NotificationGroupUpdateQuery(db, 2);
    }

    public final Object getGroup(long notificationGroupId, Continuation continuation) {
        // One bind slot for the id; the row id goes in parameter 1 below.
        n0_2 supportSqliteQuery = y6.b_2.A0(1, "SELECT * FROM NotificationGroupEntity WHERE id = ?");
        supportSqliteQuery.R(1, notificationGroupId);
        CancellationSignal cancellationSignal = new CancellationSignal();
        // Index 3 takes the single-row branch of call, which gives null when no group has this id.
        NotificationGroupQuery callable = new NotificationGroupQuery(this, supportSqliteQuery, 3);
        return l3_2.g(this.database, false, cancellationSignal, callable, continuation);
    }
}
