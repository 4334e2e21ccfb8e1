/*
 * Continuation that FilteredFlowCollector.emit uses to suspend: when resumed it stores the
 * incoming value in result, flags label, and calls emit again with a null value and itself.
 */
package activity.flows;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ActivityStateFirstContinuation extends ContinuationImpl {
    public int label;
    public final FilteredFlowCollector collector;
    public Object result;
    public ActivityStateFirstContinuation(FilteredFlowCollector filteredFlowCollector, Continuation continuation) {
        super(continuation);
        this.collector = filteredFlowCollector;
    }
    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Only the sign bit is set; the lower bits of label keep their value.
        this.label |= Integer.MIN_VALUE;
        return this.collector.emit(null, this);
    }
}
