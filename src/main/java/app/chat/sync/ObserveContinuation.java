/*
 * Holds a suspended ChatRepository.saveChats call, spilling one value and the repository;
 * invokeSuspend saves the result it receives, sets label's sign bit and calls saveChats again with
 * this object to resume it.
 */
package app.chat.sync;

public final class ObserveContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public ObserveContinuation(app.chat.sync.ChatRepository repository, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.repository = repository;
    }

    public final app.chat.sync.ChatRepository repository;
    public java.lang.Object spilledValue;
    public app.chat.sync.ChatRepository spilledRepository;
    public Object result;
    public int label;

    @Override
    final public Object invokeSuspend(Object $result) {
        this.result = $result;
        this.label |= 0x80000000;
        return this.repository.saveChats(null, this);
    }
}
