/*
 * Executor that dispatches each runnable by variant. Variant 0 posts it to the Handler held by a
 * BehaviorModelFactory target. Any other variant wraps it in a RunnableWrapper and hands it to the
 * target Executor.
 */
package app.executor;

import android.os.Handler;

import java.util.concurrent.Executor;

import app.concurrent.RunnableWrapper;

import app.workdb.BehaviorModelFactory;

public final class WrappedExecutor implements Executor {
    public final int variant;
    public final Object target;

    @Override // java.util.concurrent.Executor
    public final void execute(Runnable runnable) {
        switch (this.variant) {
            case 0:
                ((Handler) ((BehaviorModelFactory) this.target).handler).post(runnable);
                return;
            default:
                ((Executor) this.target).execute(new RunnableWrapper(runnable));
                return;
        }
    }

    /**
     * target must match variant, a BehaviorModelFactory for 0 and an Executor otherwise, or
     * execute throws ClassCastException.
     */
    public WrappedExecutor(int variant, Object target) {
        this.variant = variant;
        this.target = target;
    }
}
