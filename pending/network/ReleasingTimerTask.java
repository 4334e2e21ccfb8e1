/*
 * TimerTask that runs a wrapped NetworkTask and then releases its token on the FormRepository. The
 * release sits in finally, so it happens even when the task throws.
 */
package network;

import java.util.TimerTask;

import app.workdb.FormRepository;

public final class ReleasingTimerTask extends TimerTask {
    public final FormRepository releasable;
    public final Runnable task;
    public final int token;

    @Override
    public final void run() {
        int i = this.token;
        FormRepository fileLockFormRepository = this.releasable;
        try {
            task.run();
        } finally {
            fileLockFormRepository.release(i);
        }
    }

    public ReleasingTimerTask(FormRepository fileLockFormRepository, NetworkTask networkTask, int i) {
        this.releasable = fileLockFormRepository;
        this.task = networkTask;
        this.token = i;
    }
}
