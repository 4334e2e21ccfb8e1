/*
 * Flow that wraps an upstream flow and, on collection, puts a FilteredFlowCollector between the
 * upstream and the caller's collector, built from that collector, the view model and a variant
 * number. The collecting itself is done by the upstream; this class adds only the wrapping and the
 * mapping of the return value.
 */
package activity.flows;

import com.branelor.app.main.activity.MainActivityViewModel;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class ActivityStateFlow implements Flow {
    public final MainActivityViewModel viewModel;
    public final Flow upstream;
    /**
     * Picks the FilteredFlowCollector variant: 0 and 1 are passed on as they are, and any other
     * value, such as 5 or -1, becomes 2.
     */
    public final int mode;

    public ActivityStateFlow(Flow flow, MainActivityViewModel mainActivityViewModel, int mode) {
        this.mode = mode;
        this.upstream = flow;
        this.viewModel = mainActivityViewModel;
    }

    @Override
    public final Object collect(FlowCollector flowCollector, Continuation continuation) {
        Object result = Unit.INSTANCE;
        CoroutineSingletons singleton = CoroutineSingletons.COROUTINE_SUSPENDED;
        switch (this.mode) {
            case 0:
                Object collect = this.upstream.collect(new FilteredFlowCollector(flowCollector, this.viewModel, 0), continuation);
                // Only the suspension marker is passed back unchanged, so the caller suspends too;
                // any other upstream result is replaced by Unit.
                if (collect != singleton) {
                    collect = result;
                }
                return collect;
            case 1:
                Object flowCollect = this.upstream.collect(new FilteredFlowCollector(flowCollector, this.viewModel, 1), continuation);
                if (flowCollect != singleton) {
                    flowCollect= result;
                }
                return flowCollect;
            default:
                Object result2 = this.upstream.collect(new FilteredFlowCollector(flowCollector, this.viewModel, 2), continuation);
                if (result2 != singleton) {
                    result2= result;
                }
                return result2;
        }
    }
}
