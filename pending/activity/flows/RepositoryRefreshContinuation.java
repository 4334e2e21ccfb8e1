/*
 * Keeps the place of a SwitchingFlowCollector's emit while it is suspended; on resume it stores
 * the value in result, flags label and calls emit again with a null value and itself.
 */
package activity.flows;

import app.collect.state.SwitchingFlowCollector;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RepositoryRefreshContinuation extends ContinuationImpl {
    public int label;
    public final SwitchingFlowCollector repository;
    public Object result;
    public RepositoryRefreshContinuation(SwitchingFlowCollector switchingFlowCollector, Continuation continuation) {
        super(continuation);
        this.repository = switchingFlowCollector;
    }
    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Bitwise OR, so only the sign bit of label changes.
        this.label |= Integer.MIN_VALUE;
        return this.repository.emit(null, this);
    }
}
