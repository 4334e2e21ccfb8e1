package app.workdb;

import androidx.room.RoomDatabase;

/**
 * A helper ChatDao builds over its database (variant 1); nothing calls it, so no member of it is
 * known beyond what it is built from.
 */
public final class MessagesListAdapter {
    public final Object dao;
    public final RoomDatabase database;
    public final int variant;

    public MessagesListAdapter(Object dao, RoomDatabase database, int variant) {
        this.dao = dao;
        this.database = database;
        this.variant = variant;
    }
}
