/*
 * A Runnable whose mode, fixed at construction, selects one effect when run: 0 sets
 * BaseBinding3.triggered, 1 calls WorkScheduler.schedule(), and any other value returns after a
 * static read.
 */
package app.ui;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.AlarmManagerSchedulerBroadcastReceiver;

import app.dispatch.WorkScheduler;

public final class DeferredAction implements Runnable {
    public final int mode;

    public DeferredAction(int mode) {
        this.mode = mode;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                BaseBinding3.triggered = true;
                return;
            case 1:
                WorkScheduler.schedule();
                return;
            // Negative modes and any value above 1 land here.
            default:
                // Only reads the static field; the value is not used.
                int action = AlarmManagerSchedulerBroadcastReceiver.a;
                return;
        }
    }
}
