/*
 * Keeps the suspended state of PositionalResultCollector.handleResult; on resume it stores the
 * result, sets label's top bit and calls handleResult again with itself.
 */
package app.paging2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import app.core.Resource2;

import kotlin.coroutines.Continuation;

public final class LoadContinuation extends ContinuationImpl {
    public PositionalResultCollector collector;
    public Resource2 state;
    public Object result;
    public int label;
    public final PositionalResultCollector owner;

    public LoadContinuation(PositionalResultCollector loader, Continuation continuation) {
        super(continuation);
        this.owner = loader;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= 0x80000000;
        return this.owner.handleResult(null, this);
    }
}
