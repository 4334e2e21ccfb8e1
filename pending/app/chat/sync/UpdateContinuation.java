/*
 * Keeps one spilled value for a suspended ChatThreadRepository.fetchChatThread call; invokeSuspend
 * records the resumed result, sets label's sign bit and calls fetchChatThread again with this
 * object so it continues from label.
 */
package app.chat.sync;

public final class UpdateContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public UpdateContinuation(app.chat.sync.ChatThreadRepository repository, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.repository = repository;
    }

    public final app.chat.sync.ChatThreadRepository repository;
    public java.lang.Object spilledValue;
    public Object result;
    public int label;

    @Override
    final public Object invokeSuspend(Object $result) {
        this.result = $result;
        this.label |= 0x80000000;
        return this.repository.fetchChatThread(null, null, this);
    }
}
