/*
 * Keeps a suspended FirstMatchFlow.run call's state across suspensions: the owner, a label and the
 * last result.
 */
package app.rooms.assessments;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SaveContinuation extends ContinuationImpl {
    public final FirstMatchFlow owner;
    public int label;
    public Object result;

    public SaveContinuation(FirstMatchFlow firstMatchFlow, Continuation continuation) {
        super(continuation);
        this.owner = firstMatchFlow;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        // On resume the result is stored, label's sign bit is set, and owner.run is re-entered
        // with null and this frame.
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.run(null, this);
    }
}
