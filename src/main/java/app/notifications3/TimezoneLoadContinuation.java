/*
 * Continuation that re-enters StateCollector.emit when resumed. It stores the resumed value in
 * result, sets label's sign bit while keeping its low bits, and calls emit with null and itself.
 */
package app.notifications3;

import app.collect.state.StateCollector;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class TimezoneLoadContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final StateCollector owner;

    public TimezoneLoadContinuation(StateCollector col, Continuation continuation) {
        super(continuation);
        owner = col;
    }

    @Override
    public final Object invokeSuspend(Object r) {
        this.result = r;
        this.label |= Integer.MIN_VALUE;
        return owner.emit(null, this);
    }
}
