/*
 * Continuation for NotificationsViewModel.loadNotificationGroups. When resumed, it saves the value
 * in result and sets the sign bit of label over its low bits. It then calls loadNotificationGroups
 * again with itself, so the load continues on this same object.
 */
package app.notifications3;

import com.branelor.media.settings.ui.NotificationsViewModel;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class NotificationsContinuation extends ContinuationImpl {
    public NotificationsViewModel model;
    public Object result;
    public int label;
    public final NotificationsViewModel viewModel;

    public NotificationsContinuation(NotificationsViewModel vm, Continuation continuation) {
        super(continuation);
        viewModel = vm;
    }

    @Override
    public final Object invokeSuspend(Object r) {
        this.result = r;
        this.label |= Integer.MIN_VALUE;
        return viewModel.loadNotificationGroups(this);
    }
}
