/*
 * Runs as a two-argument suspend lambda bound to one ChatRepository. invoke gets a new instance
 * from create and runs invokeSuspend at once. invokeSuspend copies the repository's getDomain()
 * value into its database through setDomain and returns Unit, with no suspension point.
 */
package app.chat.sync;

public final class ProcessContinuation extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2 {
    public ProcessContinuation(app.chat.sync.ChatRepository repository, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.repository = repository;
    }

    public final app.chat.sync.ChatRepository repository;

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        return new app.chat.sync.ProcessContinuation(this.repository, continuation);
    }

    @Override
    final public Object invoke(Object obj, Object obj2) {
        // The scope argument is only cast, never stored; each call runs on a new instance.
        return ((app.chat.sync.ProcessContinuation)create(((kotlinx.coroutines.CoroutineScope)obj), ((kotlin.coroutines.Continuation)obj2))).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        com.bumptech.glide.e_2.M0($result);
        this.repository.database.setDomain(this.repository.getDomain());
        return kotlin.Unit.INSTANCE;
    }
}
