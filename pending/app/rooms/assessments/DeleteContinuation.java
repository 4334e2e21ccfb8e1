/*
 * Holds the state a suspended PagesDataSource.load call keeps between suspensions: the owner it
 * resumes, a label and the last result.
 */
package app.rooms.assessments;

import app.media.ui.PagesDataSource;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class DeleteContinuation extends ContinuationImpl {
    public final PagesDataSource owner;
    public int label;
    public Object result;

    public DeleteContinuation(PagesDataSource pagesDataSource, Continuation continuation) {
        super(continuation);
        this.owner = pagesDataSource;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        // Resuming stores the incoming result, sets label's sign bit, then re-enters owner.load
        // with null and this frame.
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.load(null, this);
    }
}
