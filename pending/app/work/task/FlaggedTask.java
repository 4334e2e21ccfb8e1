/*
 * When started, submits a flagged copy of its input's state to the task executor, with a
 * completion object holding this task, the caller's callback, the input and both executors;
 * dispose only raises a volatile flag.
 */
package app.work.task;

import java.util.concurrent.Executor;

import tasks.TaskCallback;
import tasks.TaskInput;
import tasks.DisposableTask;
import tasks.TaskState;

import execution.TaskExecutor;

public final class FlaggedTask implements DisposableTask {

    /**
     * Volatile so a dispose on one thread is seen by code reading the flag on another; setting it
     * does not withdraw work already submitted.
     */
    public volatile boolean disposed;

    @Override
    public final void start(TaskInput taskInput, TaskExecutor taskExecutor, Executor executor, TaskCallback taskCallback) {
        TaskState state = taskInput.newState();
        state.flagged = true;
        taskExecutor.submit(state.build(), executor, new androidx.fragment.app.g_2(this, taskCallback, taskInput, taskExecutor, executor, 7));
    }

    @Override
    public final void dispose() {
        disposed = true;
    }

}
