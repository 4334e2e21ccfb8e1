package app.paging2;

import continuation.ContinuationImpl;

import resource.Resource;

import binding.BindingAdapters;

import coroutines.Continuation;

public final class StateCollectContinuation extends ContinuationImpl {
    public StringKeyResultCollector collector;
    public Resource state;
    public BindingAdapters binding;
    public Object result;
    public int label;
    public final StringKeyResultCollector owner;

    public StateCollectContinuation(StringKeyResultCollector owner, Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    /**
     * The result is saved so the resumed call can read it.
     */
    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the top bit marks the continuation as resumed, so handleResult continues from
        // the saved label instead of starting again.
        this.label |= 0x80000000;
        return this.owner.handleResult(null, this);
    }
}
