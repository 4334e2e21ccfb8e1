/*
 * Continuation object used when emit on a PagesDataSource suspends: it stores the resume value and
 * label, then calls emit again with itself when resumed.
 */
package app.layouts;

import app.coroutines.BaseContinuationImpl;
import app.coroutines.Continuation;

import app.media.ui.PagesDataSource;

public final class FirstSuspendContinuation extends BaseContinuationImpl {
    public Object result;
    public int label;
    public final PagesDataSource this$0;

    public FirstSuspendContinuation(PagesDataSource pagesDataSource, Continuation continuation) {
        super(continuation);
        this.this$0 = pagesDataSource;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Only the sign bit is set, so the rest of label is unchanged when emit runs again with
        // this object.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.emit(null, this);
    }
}
