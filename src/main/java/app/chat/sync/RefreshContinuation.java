/*
 * Resumes a suspended ChatThreadRepository.getChatThread call and keeps an analytics.ChatMapper in
 * spilledMapper across the suspension; invokeSuspend records the result, sets label's sign bit and
 * re-enters getChatThread with this object.
 */
package app.chat.sync;

public final class RefreshContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public RefreshContinuation(app.chat.sync.ChatThreadRepository repository, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.repository = repository;
    }

    public final app.chat.sync.ChatThreadRepository repository;
    public analytics.ChatMapper spilledMapper;
    public Object result;
    public int label;

    @Override
    final public Object invokeSuspend(Object $result) {
        this.result = $result;
        this.label |= 0x80000000;
        return this.repository.getChatThread(null, this);
    }
}
