/*
 * Suspension frame for StateCollector.emit: it keeps the value it was resumed with in result and
 * the resume point in label, then re-enters emit with itself so the collector continues where it
 * stopped.
 */
package app.chat.thread;

import app.collect.state.StateCollector;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class DeferredContinuation extends ContinuationImpl {
    public int label;
    public final StateCollector collector;
    public Object result;

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Flags the call as a resumption of this continuation.
        this.label = Integer.MIN_VALUE | this.label;
        return this.collector.emit(null, this);
    }

    public DeferredContinuation(StateCollector collector, Continuation completion) {
        super(completion);
        this.collector = collector;
    }
}
