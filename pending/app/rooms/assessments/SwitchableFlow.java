/*
 * Collects an upstream flow through a FirstMatchFlow that wraps the downstream collector and the
 * mapper; mode only picks the flag handed to that wrapper.
 */
package app.rooms.assessments;

import app.rooms.mapping.ValueMapper;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class SwitchableFlow implements Flow {
    public final int mode;
    public final ValueMapper mapper;
    public final Flow upstream;

    @Override // kotlinx.coroutines.flow.Flow
    public final Object collect(FlowCollector flowCollector, Continuation continuation) {
        // Mode 0 passes flag 0 and any other mode passes 1, so mode 5 behaves like mode 1;
        // COROUTINE_SUSPENDED is passed through so the caller suspends, otherwise collection has
        // finished and Unit is returned.
        switch (this.mode) {
            case 0:
                Object collect = this.upstream.collect(new FirstMatchFlow(flowCollector, this.mapper, 0), continuation);
                return collect == CoroutineSingletons.COROUTINE_SUSPENDED ? collect : Unit.INSTANCE;
            default:
                Object collect2 = this.upstream.collect(new FirstMatchFlow(flowCollector, this.mapper, 1), continuation);
                return collect2 == CoroutineSingletons.COROUTINE_SUSPENDED ? collect2 : Unit.INSTANCE;
        }
    }

    public SwitchableFlow(Flow flow, ValueMapper valueMapper, int mode) {
        this.mode = mode;
        this.upstream = flow;
        this.mapper = valueMapper;
    }
}
