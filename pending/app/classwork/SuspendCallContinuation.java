/*
 * Continuation object used when emit on a SwitchingFlowCollector suspends: it keeps the resume
 * value and label, then calls emit again with itself when resumed.
 */
package app.classwork;

import app.collect.state.SwitchingFlowCollector;

import app.coroutines.BaseContinuationImpl;
import app.coroutines.Continuation;

public final class SuspendCallContinuation extends BaseContinuationImpl {
    public Object result;
    public int label;
    public final SwitchingFlowCollector this$0;

    public SuspendCallContinuation(SwitchingFlowCollector switchingFlowCollector, Continuation continuation) {
        super(continuation);
        this.this$0 = switchingFlowCollector;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets only the sign bit, so the lower bits of label are unchanged when emit is re-entered
        // with this object.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.emit(null, this);
    }
}
