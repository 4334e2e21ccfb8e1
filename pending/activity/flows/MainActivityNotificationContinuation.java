/*
 * Continuation for the static MainActivityViewModel.handleNotification: when resumed it records
 * the value in result, sets the sign bit of label and calls handleNotification with the held view
 * model, a null second argument and itself.
 */
package activity.flows;

import app.notifications.record.DeviceNotificationRecord;
import com.branelor.app.main.activity.MainActivityViewModel;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class MainActivityNotificationContinuation extends ContinuationImpl {
    public int label;
    public final MainActivityViewModel viewModel;
    public MainActivityViewModel model;
    public DeviceNotificationRecord config;

    public Object result;
    public MainActivityNotificationContinuation(MainActivityViewModel mainActivityViewModel, Continuation continuation) {
        super(continuation);
        this.viewModel = mainActivityViewModel;
    }
    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The OR keeps the other bits of label intact.
        this.label |= Integer.MIN_VALUE;
        return MainActivityViewModel.handleNotification(this.viewModel, null, this);
    }
}
