/*
 * Continuation that re-enters MappedFlowCollector.emit on resume. It records the resumed value in
 * result and sets label's sign bit, leaving its low bits, before passing null and itself to emit.
 */
package app.notifications3;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SettingsLoadContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final MappedFlowCollector owner;

    public SettingsLoadContinuation(MappedFlowCollector col, Continuation continuation) {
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
