package app.database;

import android.os.Bundle;

import java.util.concurrent.Callable;

import kotlin.Unit;

import p1.h0_2;

import app.database2.g_2;

/**
 * Shared callable: index 0 and 1 run checked-flag updates on a group, other indexes send a crash
 * bundle.
 */
public final class CrashReportCallable implements Callable {
    public final int index;
    public final Object value;
    public final long timestamp;

    public CrashReportCallable(int n, long l, Object object) {
        this.index = n;
        this.value = object;
        this.timestamp = l;
    }

    public final Unit run() {
        Unit unit = Unit.INSTANCE;
        int index = this.index;
        // In the update branches this field carries the group id bound into WHERE id = ?, not a
        // time.
        long timestamp = this.timestamp;
        Object value = this.value;
        switch (index) {
            case 0: {
                NotificationGroupDao group = (NotificationGroupDao) value;
                // Index 0 sets isChecked to 1 and index 1 sets it to 0 for the given group.
                androidx.appcompat.view.menu.e_2 query = group.updateCheckedTrueQuery;
                g_2 statement = query.c();

                statement.R(1, timestamp);
                h0_2 db = group.database;
                // The transaction is ended in finally; without the success mark a failed update is
                // rolled back.
                db.c();
                try {
                    statement.z();
                    ((NotificationGroupDao) this.value).database.p();
                } finally {
                    db.k();
                    query.y(statement);
                }
                return unit;
            }
            default: {
                NotificationGroupDao group = (NotificationGroupDao) value;
                androidx.appcompat.view.menu.e_2 query = group.updateCheckedFalseQuery;
                g_2 statement = query.c();

                statement.R(1, timestamp);
                h0_2 db = group.database;
                db.c();
                try {
                    statement.z();
                    ((NotificationGroupDao) this.value).database.p();
                } finally {
                    db.k();
                    query.y(statement);
                }
                return unit;
            }
        }
    }

    public final Object call() {
        switch (this.index) {
            case 0:
                this.run();
                return Unit.INSTANCE;
            case 1:
                this.run();
                return Unit.INSTANCE;
            default:
                // Crash branch: reports a fatal flag of 1 with the timestamp and returns null
                // rather than Unit.
                Bundle bundle = new Bundle();
                bundle.putInt("fatal", 1);
                bundle.putLong("timestamp", this.timestamp);
                ((rm.k_2) this.value).k.f(bundle);
                return null;
        }
    }
}
