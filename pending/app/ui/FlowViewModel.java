package app.ui;

import kotlinx.coroutines.flow.a1_2;
import kotlinx.coroutines.flow.h1_2;
import kotlinx.coroutines.flow.j1_2;
import kotlinx.coroutines.flow.v0_2;

public abstract class FlowViewModel extends NavigationViewModel {
    /**
     * Both flows are created lazily on first getValue, each through FlowInitializer with its own
     * index.
     */
    public final oo.j_2 inputHolder = vs.d_2.B(new FlowInitializer(this, 0));
    public final oo.j_2 outputHolder = vs.d_2.B(new FlowInitializer(this, 1));
    /**
     * The channel is shared by flow below, so it must be created first; field order matters.
     */
    public final a1_2 channel = yj.e_2.d(0, null, 7);

    public final v0_2 flow = new v0_2(this.channel);

    public final h1_2 getOutputFlow() {
        return (h1_2) this.outputHolder.getValue();
    }
    
    public final j1_2 getInputFlow() {
        return (j1_2) this.inputHolder.getValue();
    }

    /**
     * Supplies the data for this view model.
     */
    public abstract Object createData();
}
