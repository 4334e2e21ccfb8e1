/*
 * Second continuation object for a suspending emit on PagesDataSource: it stores the resume value
 * and label and calls emit again with itself.
 */
package app.layouts;

import app.coroutines.BaseContinuationImpl;
import app.coroutines.Continuation;

import app.media.ui.PagesDataSource;

public final class SecondSuspendContinuation extends BaseContinuationImpl {
    public Object result;
    public int label;
    public final PagesDataSource this$0;

    public SecondSuspendContinuation(PagesDataSource pagesDataSource, Continuation continuation) {
        super(continuation);
        this.this$0 = pagesDataSource;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Only the sign bit is set, so the rest of label is unchanged when emit is re-entered.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.emit(null, this);
    }
}
