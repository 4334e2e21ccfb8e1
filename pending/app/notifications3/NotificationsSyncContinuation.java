/*
 * Continuation that re-enters PagesDataSource.emit when resumed. It keeps the resumed value in
 * result, sets the sign bit of label without changing its low bits, and passes null plus itself
 * back to emit.
 */
package app.notifications3;

import app.media.ui.PagesDataSource;

import continuation.Continuation;

import suspending.BaseContinuationImpl;

public final class NotificationsSyncContinuation extends BaseContinuationImpl {
    public Object result;
    public int label;
    public final PagesDataSource source;

    public NotificationsSyncContinuation(PagesDataSource src, Continuation continuation) {
        super(continuation);
        source = src;
    }

    @Override
    public final Object invokeSuspend(Object r) {
        this.result = r;
        this.label |= Integer.MIN_VALUE;
        return source.emit(null, this);
    }
}
