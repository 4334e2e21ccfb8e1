/*
 * Holds what a suspended StateCollector.emit call keeps between suspensions: the owner to resume,
 * a label and the last result.
 */
package app.rooms.assessments;

import app.collect.state.StateCollector;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FetchContinuation extends ContinuationImpl {
    public final StateCollector owner;
    public int label;
    public Object result;

    public FetchContinuation(StateCollector stateCollector, Continuation continuation) {
        super(continuation);
        this.owner = stateCollector;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        // Resuming stores the incoming result, sets label's sign bit, then re-enters owner.emit
        // with null and this frame.
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.emit(null, this);
    }
}
