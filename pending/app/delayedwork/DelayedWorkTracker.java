/*
 * Holds the scheduler and work database that a delayed-work tracker is built with, plus a map of
 * pending works that each instance creates empty; TAG is the tracker's logging tag.
 */
package app.delayedwork;

import database.WorkDatabase;

import java.util.HashMap;

import logging.Logger;

public final class DelayedWorkTracker {
    public static final String TAG = Logger.createTag("DelayedWorkTracker");
    public final DelayedWorkRequest scheduler;
    public final WorkDatabase store;
    public final HashMap pendingWorks;

    public DelayedWorkTracker(DelayedWorkRequest scheduler, WorkDatabase store) {
        this.scheduler = scheduler;
        this.store = store;
        this.pendingWorks = new HashMap();
    }

}
