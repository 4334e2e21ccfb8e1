/*
 * Turns the outcome of a message action into view-model updates. For a SuccessResource it hands
 * navigationData a MessageIdEvent built from the stored messageId, and for an ErrorResource it
 * hands it ThreadEventNone.CLEAR. Both paths then give isLoadingData Boolean.FALSE. invoke builds
 * a new instance through create, which stores the Resource2 in result, and runs invokeSuspend on
 * it at once.
 */
package app.chat.thread;

import com.branelor.chat.ui.MessagesThreadViewModel;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import app.core.ErrorResource;
import app.core.Resource2;
import app.core.SuccessResource;

public final class MessageActionCoroutine extends SuspendLambda implements Function2 {
    public final String messageId;

    public Object result;

    public final MessagesThreadViewModel viewModel;

    @Override
    public final Object invokeSuspend(Object $result) {
        com.bumptech.glide.e_2.M0($result);
        Resource2 it = (Resource2) this.result;
        // The two checks are independent: a Resource2 that is neither subtype leaves
        // navigationData and isLoadingData untouched.
        if (it instanceof SuccessResource) {
            it.getData();
            MessagesThreadViewModel messagesThreadViewModel = this.viewModel;
            // The navigation event goes out before the loading flag is cleared.
            messagesThreadViewModel.navigationData.i(new MessageIdEvent(this.messageId));
            this.viewModel.isLoadingData.k(Boolean.FALSE);
        }
        if (it instanceof ErrorResource) {
            it.getData();
            ErrorResource it2 = (ErrorResource) it;
            MessagesThreadViewModel messagesThreadViewModel2 = this.viewModel;
            messagesThreadViewModel2.navigationData.i(ThreadEventNone.CLEAR);
            this.viewModel.isLoadingData.k(Boolean.FALSE);
        }
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object result, Object continuation) {
        // The cast fails with ClassCastException if the first argument is not a Resource2.
        MessageActionCoroutine lambda =
                (MessageActionCoroutine) create((Resource2) result, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        lambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object result, Continuation completion) {
        MessageActionCoroutine lambda =
                new MessageActionCoroutine(this.viewModel, this.messageId, completion);
        lambda.result = result;
        return lambda;
    }

    public MessageActionCoroutine(MessagesThreadViewModel viewModel, String messageId, Continuation completion) {
        super(2, completion);
        this.viewModel = viewModel;
        this.messageId = messageId;
    }
}
