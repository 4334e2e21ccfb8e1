/*
 * Keeps the state of a suspended PagesDataSource.emit call; on resume, invokeSuspend stores the
 * value in result, sets the sign bit of label, and re-enters emit with this object as its
 * continuation.
 */
package app.forms.list;

import app.media.ui.PagesDataSource;

import continuations.ContinuationImpl;

import coroutines.Continuation;

/** Continuation of a suspended {@link PagesDataSource#emit} call. */
public final class SettingsFlowContinuation extends ContinuationImpl {
    public final PagesDataSource flow;
    public int label;
    public Object result;

    public SettingsFlowContinuation(PagesDataSource flow, Continuation continuation) {
        super(continuation);
        this.flow = flow;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return flow.emit(null, this);
    }
}
