/*
 * Holds a suspended ChatThreadRepository.createChatThread call with only the repository spilled;
 * on resumption invokeSuspend stores the result, sets label's sign bit and calls createChatThread
 * again with this object.
 */
package app.chat.sync;

public final class DeleteContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public DeleteContinuation(app.chat.sync.ChatThreadRepository repository, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.repository = repository;
    }

    public final app.chat.sync.ChatThreadRepository repository;
    public app.chat.sync.ChatThreadRepository spilledRepository;
    public Object result;
    public int label;

    @Override
    final public Object invokeSuspend(Object $result) {
        this.result = $result;
        this.label |= 0x80000000;
        return this.repository.createChatThread(null, null, null, this);
    }
}
