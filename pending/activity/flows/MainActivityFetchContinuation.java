/*
 * Continuation for MainActivityViewModel.loadData: invokeSuspend keeps the resumed value in
 * result, sets the sign bit of label and calls loadData again, passing itself as the continuation.
 */
package activity.flows;

import com.branelor.app.main.activity.MainActivityViewModel;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class MainActivityFetchContinuation extends ContinuationImpl {
    public int label;
    public final MainActivityViewModel viewModel;
    public MainActivityViewModel model;
    public Object result;
    public MainActivityFetchContinuation(MainActivityViewModel mainActivityViewModel, Continuation continuation) {
        super(continuation);
        this.viewModel = mainActivityViewModel;
    }
    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Same effect as label |= Integer.MIN_VALUE: only the sign bit changes.
        this.label = Integer.MIN_VALUE | this.label;
        return this.viewModel.loadData(this);
    }
}
