/*
 * Continuation for the static MainActivityViewModel.launchActivity: when resumed it saves the
 * value in result, sets the sign bit of label and calls launchActivity with the stored view model,
 * a null second argument and itself.
 */
package activity.flows;

import com.branelor.app.main.activity.MainActivityViewModel;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class MainActivityLaunchContinuation extends ContinuationImpl {
    public int label;
    public final MainActivityViewModel viewModel;
    public MainActivityViewModel model;
    public Object result;
    public MainActivityLaunchContinuation(MainActivityViewModel mainActivityViewModel, Continuation continuation) {
        super(continuation);
        this.viewModel = mainActivityViewModel;
    }
    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Only the sign bit is added; the rest of label is kept.
        this.label |= Integer.MIN_VALUE;
        return MainActivityViewModel.launchActivity(this.viewModel, null, this);
    }
}
