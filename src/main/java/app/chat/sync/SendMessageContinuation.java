/*
 * Holds a suspended ChatThreadRepository.sendMessage call, spilling a Message and the repository;
 * invokeSuspend stores the value it resumes with, sets label's sign bit and calls sendMessage
 * again with this object so it continues from label.
 */
package app.chat.sync;

public final class SendMessageContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public SendMessageContinuation(app.chat.sync.ChatThreadRepository repository, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.repository = repository;
    }

    public final app.chat.sync.ChatThreadRepository repository;
    public com.branelor.chat.provider.domain.models.Message spilledMessage;
    public app.chat.sync.ChatThreadRepository spilledRepository;
    public Object result;
    public int label;

    @Override
    final public Object invokeSuspend(Object $result) {
        this.result = $result;
        this.label |= 0x80000000;
        return this.repository.sendMessage(null, this);
    }
}
