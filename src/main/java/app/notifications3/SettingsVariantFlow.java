/*
 * Flow that relays an upstream MutableStateFlow through a MappedFlowCollector tied to the settings
 * view model. variant picks the collector's mode: 0 passes mode 0, and any other value passes mode
 * 1. Collection ends with Unit unless the upstream suspends.
 */
package app.notifications3;

import com.branelor.media.settings.ui.SettingsViewModel;

import kotlin.coroutines.Continuation;

import kotlin.Unit;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.MutableStateFlow;

public final class SettingsVariantFlow implements Flow {
    public final int variant;
    public final Flow upstream;
    public final SettingsViewModel viewModel;

    public SettingsVariantFlow(MutableStateFlow upstream, SettingsViewModel vm, int variant) {
        this.variant = variant;
        this.upstream = upstream;
        this.viewModel = vm;
    }

    @Override
    public final Object collect(FlowCollector col, Continuation continuation) {
        Object result = Unit.INSTANCE;
        CoroutineSingletons singleton = CoroutineSingletons.COROUTINE_SUSPENDED;
        switch (variant) {
            case 0:
                Object pair = upstream.collect(new MappedFlowCollector(col, viewModel, 0), continuation);
                // A suspended upstream returns COROUTINE_SUSPENDED, which is passed back unchanged
                // so the caller suspends too; any other return value is replaced by Unit.
                if (pair != singleton) {
                    return result;
                }
                return pair;
            // Every variant other than 0, for example 2 or -1, lands here and uses mode 1.
            default:
                Object pair2 = upstream.collect(new MappedFlowCollector(col, viewModel, 1), continuation);
                if (pair2 != singleton) {
                    return result;
                }
                return pair2;
        }
    }
}
