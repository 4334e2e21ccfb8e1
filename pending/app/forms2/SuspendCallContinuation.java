/*
 * Continuation frame for a suspending call to PagesDataSource.load. It records the resumed result
 * and the state label, and invokeSuspend re-enters load with a null first argument and this frame,
 * so the call carries on from the step where it stopped.
 */
package app.forms2;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import app.media.ui.PagesDataSource;

public final class SuspendCallContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final PagesDataSource source;

    public SuspendCallContinuation(PagesDataSource dataSource, Continuation continuation) {
        super(continuation);
        this.source = dataSource;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Marks the call as resumed before re-entering the suspend function.
        this.label |= Integer.MIN_VALUE;
        return this.source.load(null, this);
    }
}
