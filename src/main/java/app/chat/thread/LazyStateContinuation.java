/*
 * Suspension frame for SwitchingFlowCollector.emit: result keeps the value it was resumed with,
 * label keeps the resume point, and invokeSuspend re-enters emit with this same frame so that
 * collection picks up again there.
 */
package app.chat.thread;

import app.collect.state.SwitchingFlowCollector;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LazyStateContinuation extends ContinuationImpl {

    public int label;

    public final SwitchingFlowCollector collector;

    public Object result;

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Flags the call as a resumption of this continuation.
        this.label |= Integer.MIN_VALUE;
        return this.collector.emit(null, this);
    }

    public LazyStateContinuation(SwitchingFlowCollector collector, Continuation completion) {
        super(completion);
        this.collector = collector;
    }
}
