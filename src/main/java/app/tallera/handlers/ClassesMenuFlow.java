/*
 * Flow over a StateFlow that, when collected, routes each value through a WardListMapper built
 * from the caller's collector, the view model and a variant number, and leaves the collecting
 * itself to the upstream.
 */
package app.tallera.handlers;

import com.branelor.app.tallera.ClassesMenuViewModel;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.StateFlow;

public final class ClassesMenuFlow implements Flow {
    public final ClassesMenuViewModel viewModel;
    public final Flow upstream;
    /**
     * A mode of 0 goes to the WardListMapper as 0; any other value, such as 2, becomes 1.
     */
    public final int mode;

    public ClassesMenuFlow(StateFlow stateFlow, ClassesMenuViewModel classesMenuViewModel, int mode) {
        this.mode = mode;
        this.upstream = stateFlow;
        this.viewModel = classesMenuViewModel;
    }

    @Override
    public final Object collect(FlowCollector flowCollector, Continuation continuation) {
        Object result = Unit.INSTANCE;
        CoroutineSingletons collect = CoroutineSingletons.COROUTINE_SUSPENDED;
        switch (this.mode) {
            case 0:
                Object upstreamCollect = this.upstream.collect(new WardListMapper(flowCollector, this.viewModel, 0), continuation);
                // The suspension marker is returned as it is, so the caller suspends; any other
                // result from the upstream becomes Unit.
                if (upstreamCollect != collect) {
                    upstreamCollect = result;
                }
                return upstreamCollect;
            default:
                Object flowUpstreamCollect = this.upstream.collect(new WardListMapper(flowCollector, this.viewModel, 1), continuation);
                if (flowUpstreamCollect != collect) {
                    flowUpstreamCollect = result;
                }
                return flowUpstreamCollect;
        }
    }
}
