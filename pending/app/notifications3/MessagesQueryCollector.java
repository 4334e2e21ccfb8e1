/*
 * Suspend lambda of two arguments that takes a search string and hands it to the messages
 * notifications view model's searchQueryState. invoke builds a fresh instance through create,
 * stores the argument in query, then runs invokeSuspend at once with Unit. Each call therefore
 * works on its own copy of query.
 */
package app.notifications3;

import com.branelor.media.settings.ui.MessagesNotificationsViewModel;
import com.bumptech.glide.e_2;

import kotlin.coroutines.Continuation;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class MessagesQueryCollector extends SuspendLambda implements Function2 {
    public Object query;
    public final MessagesNotificationsViewModel viewModel;

    public MessagesQueryCollector(MessagesNotificationsViewModel vm, Continuation continuation) {
        super(2, continuation);
        viewModel = vm;
    }

    @Override
    public final Continuation create(Object in, Continuation continuation) {
        MessagesQueryCollector q = new MessagesQueryCollector(viewModel, continuation);
        q.query = in;
        return q;
    }

    @Override
    public final Object invoke(Object q, Object c) {
        // A first argument that is not a String fails here with ClassCastException, before any
        // state is touched.
        return ((MessagesQueryCollector) create((String) q, (Continuation) c)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        e_2.M0(result);
        String q = (String) query;
        viewModel.searchQueryState.l(q);
        return Unit.INSTANCE;
    }
}
