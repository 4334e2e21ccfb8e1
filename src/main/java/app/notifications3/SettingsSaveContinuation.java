/*
 * Resume point for a suspended MappedFlowCollector.emit. It keeps the resumed value in result, ORs
 * Integer.MIN_VALUE into label, and calls emit once more with null and this continuation.
 */
package app.notifications3;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SettingsSaveContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final MappedFlowCollector owner;

    public SettingsSaveContinuation(MappedFlowCollector col, Continuation continuation) {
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
