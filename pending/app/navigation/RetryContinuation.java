/*
 * Lets SwitchingFlowCollector.emit resume: h keeps the value it is resumed with and calls emit
 * again, passing this same object instead of a fresh continuation.
 */
package app.navigation;

import app.collect.state.SwitchingFlowCollector;

import so.d_2;

import uo.c_2;

public final class RetryContinuation extends c_2 {
    public Object result;
    public int label;
    public final SwitchingFlowCollector owner;

    public RetryContinuation(SwitchingFlowCollector collector, d_2 continuation) {
        super(continuation);
        this.owner = collector;
    }

    @Override
    public final Object h(Object result) {
        this.result = result;
        // Sets only the sign bit of label, leaving its lower bits as they were for emit to read.
        this.label |= Integer.MIN_VALUE;
        return this.owner.emit(null, this);
    }
}
