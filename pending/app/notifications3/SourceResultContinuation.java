/*
 * Resume point for a suspended PagesDataSource.emit call. On resume it saves the value in result,
 * ORs the sign bit into label, keeping the low bits, and calls emit again with null and itself.
 */
package app.notifications3;

import app.media.ui.PagesDataSource;

import continuation.Continuation;

import suspending.BaseContinuationImpl;

public final class SourceResultContinuation extends BaseContinuationImpl {
    public Object result;
    public int label;
    public final PagesDataSource source;

    public SourceResultContinuation(PagesDataSource src, Continuation continuation) {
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
