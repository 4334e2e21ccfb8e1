/*
 * When resumed, it stores the incoming value in result and sets label's top bit while keeping its
 * lower bits. It then re-enters PagesDataSource.emit with a null value and this object as the
 * continuation.
 */
package app.notifications3;

import app.media.ui.PagesDataSource;

import continuation.Continuation;

import suspending.BaseContinuationImpl;

public final class SourceRetryContinuation extends BaseContinuationImpl {
    public Object result;
    public int label;
    public final PagesDataSource source;

    public SourceRetryContinuation(PagesDataSource src, Continuation continuation) {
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
