/*
 * Resumption frame for a suspended emit on a SwitchingFlowCollector: it stores the resumed result
 * and a state label, then calls the collector's emit again with itself as the continuation.
 */
package app.documents;

import app.collect.state.SwitchingFlowCollector;

import continuation.Continuation;
import coroutine.BaseContinuationImpl;

// Resumption frame for a suspended emit on the collector.
public final class DocumentsContinuationTwo extends BaseContinuationImpl {
    public Object result;
    public int label;

    public final SwitchingFlowCollector owner;

    public DocumentsContinuationTwo(SwitchingFlowCollector switchingFlowCollector, Continuation continuation) {
        super(continuation);
        this.owner = switchingFlowCollector;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the top bit marks this frame as resumed and leaves the lower state bits of label
        // unchanged.
        this.label |= Integer.MIN_VALUE;
        return this.owner.emit(null, this);
    }
}
