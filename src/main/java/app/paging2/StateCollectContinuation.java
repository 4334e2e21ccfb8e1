/*
 * Keeps the suspended state of StringKeyResultCollector.handleResult, including the load callback;
 * on resume it stores the result, sets label's top bit and calls handleResult again with itself.
 */
package app.paging2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import app.core.Resource2;

import androidx.paging.PageKeyedDataSource.LoadCallback;

import kotlin.coroutines.Continuation;

public final class StateCollectContinuation extends ContinuationImpl {
    public StringKeyResultCollector collector;
    public Resource2 state;
    public LoadCallback binding;
    public Object result;
    public int label;
    public final StringKeyResultCollector owner;

    public StateCollectContinuation(StringKeyResultCollector owner, Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= 0x80000000;
        return this.owner.handleResult(null, this);
    }
}
