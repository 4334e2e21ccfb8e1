/*
 * Base view model that builds an input MutableStateFlow and an output StateFlow lazily through
 * FlowInitializer on first access, and exposes a hot event stream as a read-only SharedFlow;
 * subclasses implement createData.
 */
package app.ui;

import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.SharedFlow;
import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.SharedFlowKt;

public abstract class FlowViewModel<S> extends NavigationViewModel {
    public final kotlin.Lazy inputHolder = kotlin.LazyKt.lazy(new FlowInitializer(this, 0));
    public final kotlin.Lazy outputHolder = kotlin.LazyKt.lazy(new FlowInitializer(this, 1));
    /**
     * No replay and no extra buffer with SUSPEND: emit waits until every current subscriber takes
     * the value, and a value emitted with no subscribers is dropped.
     */
    public final MutableSharedFlow channel = SharedFlowKt.MutableSharedFlow(0, 0, BufferOverflow.SUSPEND);

    public final SharedFlow flow = FlowKt.asSharedFlow(this.channel);

    public final StateFlow<S> getOutputFlow() {
        return (StateFlow<S>) this.outputHolder.getValue();
    }
    
    public final MutableStateFlow<S> getInputFlow() {
        return (MutableStateFlow<S>) this.inputHolder.getValue();
    }

    public abstract S createData();
}
