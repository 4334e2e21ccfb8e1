/*
 * Continuation for SwitchingFlowCollector's suspending emit. When resumed, it stores the value and
 * marks its state, then calls emit again with itself as the continuation so the collector
 * continues its work.
 */
package app.assignment.messages;

import app.collect.state.SwitchingFlowCollector;

import so.d_2;

import uo.c_2;

public final class LoaderContinuation extends c_2 {
    public Object result;
    /**
     * Holds the resume flag set in h, which emit receives together with this object.
     */
    public int state;
    public final SwitchingFlowCollector service;

    public LoaderContinuation(SwitchingFlowCollector switchingFlowCollector, d_2 continuation) {
        super(continuation);
        this.service = switchingFlowCollector;
    }

    @Override
    public final Object h(Object obj) {
        this.result = obj;
        // Flags the call as resumed before re-entering the suspend function.
        this.state |= Integer.MIN_VALUE;
        return this.service.emit(null, this);
    }
}
