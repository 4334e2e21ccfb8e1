/*
 * Keeps a suspended StateCollector.emit call's state across suspensions: its owner, a label and
 * the last result.
 */
package app.rooms.assessments;

import app.collect.state.StateCollector;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LoadContinuation extends ContinuationImpl {
    public final StateCollector owner;
    public int label;
    public Object result;

    public LoadContinuation(StateCollector stateCollector, Continuation continuation) {
        super(continuation);
        this.owner = stateCollector;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        // On resume the result is stored, label's sign bit is set, and owner.emit is called again
        // with null and this frame.
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.emit(null, this);
    }
}
