/*
 * Keeps a suspended ChatThreadRepository.insertMessages call between suspensions. The spilled
 * source and target collections, iterator and repository carry its locals, and invokeSuspend
 * re-enters insertMessages with this object.
 */
package app.chat.sync;

public final class LoadMessagesContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public LoadMessagesContinuation(app.chat.sync.ChatThreadRepository repository, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.repository = repository;
    }

    public final app.chat.sync.ChatThreadRepository repository;
    public java.util.Collection spilledCollection;
    public java.util.Collection spilledTargetCollection;
    public java.util.Iterator spilledIterator;
    public app.chat.sync.ChatThreadRepository spilledRepository;
    public Object result;
    public int label;

    @Override
    final public Object invokeSuspend(Object $result) {
        this.result = $result;
        // The sign bit marks a resumption rather than a first call.
        this.label |= 0x80000000;
        return this.repository.insertMessages(null, this);
    }
}
