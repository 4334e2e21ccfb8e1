package app.chat.thread;

import com.branelor.chat.ui.MessagesThreadViewModel;
import com.branelor.chat.ui.models.MessageUI;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import app.core.ErrorResource;
import app.core.Resource2;
import app.core.SuccessResource;

/**
 * Reacts to the result of a message's flag removal (ClickHandler 10): on success it posts the
 * message's id as removed, on error the failure, to the removal's state (removeFlagState).
 */
public final class DeleteMessageCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object result;

    public final MessagesThreadViewModel viewModel;
    public final MessageUI message;

    @Override
    public final Object invokeSuspend(Object $result) {
        kotlin.ResultKt.throwOnFailure($result);
        Resource2 it = (Resource2) this.result;
        if (it instanceof SuccessResource) {
            it.getData();
            MessagesThreadViewModel messagesThreadViewModel = this.viewModel;
            // The outcome is posted before loading is cleared. Observers may therefore see
            // the id while the loading flag is still true.
            messagesThreadViewModel.getRemoveFlagState().postValue(new RemoveFlagState.Success(this.message.getId()));
            // Loading is cleared on both outcomes, so the spinner never stays on after a finished
            // call.
            this.viewModel.getFlagRemovalInProgressSource().setValue(Boolean.FALSE);
        }
        if (it instanceof ErrorResource) {
            it.getData();
            ErrorResource it2 = (ErrorResource) it;
            MessagesThreadViewModel messagesThreadViewModel2 = this.viewModel;
            messagesThreadViewModel2.getRemoveFlagState().postValue(RemoveFlagState.Failed.INSTANCE);
            this.viewModel.getFlagRemovalInProgressSource().setValue(Boolean.FALSE);
        }
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object result, Object continuation) {
        DeleteMessageCoroutine lambda = (DeleteMessageCoroutine) create((Resource2) result, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        lambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object result, Continuation completion) {
        DeleteMessageCoroutine lambda = new DeleteMessageCoroutine(this.viewModel, this.message, completion);
        lambda.result = result;
        return lambda;
    }

    public DeleteMessageCoroutine(MessagesThreadViewModel viewModel, MessageUI message, Continuation completion) {
        super(2, completion);
        this.viewModel = viewModel;
        this.message = message;
    }
}
