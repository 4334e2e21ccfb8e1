/*
 * Starts differently by mode: mode 0 submits a flagged state and wraps the caller's callback in an
 * IncludedLayouts object with this task and the input, while any other mode submits an unflagged
 * state with the callback passed straight through.
 */
package app.work.task;

import java.util.concurrent.Executor;

import tasks.TaskCallback;
import tasks.TaskInput;
import tasks.DisposableTask;
import tasks.TaskState;

import execution.TaskExecutor;

import app.workdb.IncludedLayouts;

public final class ModeTask implements DisposableTask {
    public int mode;

    public ModeTask(int mode) {
        this.mode = mode;
    }

    /**
     * Ignores its argument, so new ModeTask(null) gets mode 1 and takes the default branch of
     * start.
     */
    public ModeTask(Object obj) {
        this(1);
        this.mode = 1;
    }

    /**
     * Has no effect; this task keeps no state that disposing would need to release.
     */
    @Override
    public final void dispose() {

    }

    @Override
    public final void start(TaskInput taskInput, TaskExecutor taskExecutor, Executor executor, TaskCallback taskCallback) {
        switch (this.mode) {
            case 0:
                TaskState state = taskInput.newState();
                state.flagged = true;
                taskExecutor.submit(state.build(), executor, new IncludedLayouts(19, this, taskCallback, taskInput));
                return;
            default:
                TaskState state2 = taskInput.newState();
                state2.flagged = false;
                taskExecutor.submit(state2.build(), executor, taskCallback);
        }

    }
}
