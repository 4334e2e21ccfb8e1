/*
 * Suspension state for the emit of the SwitchingFlowCollector in repository: resuming records the
 * value in result, marks label's sign bit and calls emit again with null and this object.
 */
package activity.flows;

import app.collect.state.SwitchingFlowCollector;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RepositoryUpdateContinuation extends ContinuationImpl {
    public int label;
    public final SwitchingFlowCollector repository;
    public Object result;
    public RepositoryUpdateContinuation(SwitchingFlowCollector switchingFlowCollector, Continuation continuation) {
        super(continuation);
        this.repository = switchingFlowCollector;
    }
    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The OR changes the sign bit alone.
        this.label |= Integer.MIN_VALUE;
        return this.repository.emit(null, this);
    }
}
