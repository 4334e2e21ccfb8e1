/*
 * Holds the state a suspended FirstMatchFlow.run call keeps between suspensions: its owner, a
 * label and the last result.
 */
package app.rooms.assessments;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ReloadContinuation extends ContinuationImpl {
    public final FirstMatchFlow owner;
    public int label;
    public Object result;

    public ReloadContinuation(FirstMatchFlow firstMatchFlow, Continuation continuation) {
        super(continuation);
        this.owner = firstMatchFlow;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        // Resuming stores the result, sets label's sign bit, then re-enters owner.run with null
        // and this frame.
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.run(null, this);
    }
}
