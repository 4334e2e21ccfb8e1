/*
 * Resumes a suspended StateCollector.emit call. invokeSuspend stores the value it was resumed
 * with, sets the sign bit of labelState and calls emit again with null and this object, so emit
 * continues from the state kept here.
 */
package app.schools.select;

import app.collect.state.StateCollector;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlin.coroutines.Continuation;

public final class FetchContinuation extends ContinuationImpl {
    public Object resultValue;
    public int labelState;
    public final StateCollector source;

    @Override
    public final Object invokeSuspend(Object obj) {
        this.resultValue = obj;
        this.labelState |= Integer.MIN_VALUE;
        return this.source.emit(null, (Continuation) this);
    }

    public FetchContinuation(StateCollector stateCollector, Continuation continuation) {
        super(continuation);
        this.source = stateCollector;
    }
}
