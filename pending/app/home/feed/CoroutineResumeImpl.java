/*
 * Continuation for a suspended emit on SwitchingFlowCollector: invokeSuspend keeps the resumed
 * value in result, sets the top bit of label, and calls emit again with a null value and this
 * continuation.
 */
package app.home.feed;

import app.collect.state.SwitchingFlowCollector;

import continuations.ContinuationImpl;

import coroutines.Continuation;

public final class CoroutineResumeImpl extends ContinuationImpl {
    public Object result;
    public int label;
    public final SwitchingFlowCollector function;

    public CoroutineResumeImpl(SwitchingFlowCollector function, Continuation continuation) {
        super(continuation);
        this.function = function;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // marks the call as resumed
        this.label |= Integer.MIN_VALUE;
        return function.emit(null, this);
    }
}
