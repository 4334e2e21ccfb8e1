/*
 * Holds the state of a suspended ChatThreadRepository.fetchChatThreadMessages call: the spilled
 * fields keep its messages, text, list and repository across a suspension, and invokeSuspend
 * resumes the call by running the method again with this object.
 */
package app.chat.sync;

public final class SearchContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public SearchContinuation(app.chat.sync.ChatThreadRepository repository, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.repository = repository;
    }

    public final app.chat.sync.ChatThreadRepository repository;
    public app.translation.ChatThreadMessages spilledMessages;
    public java.lang.String spilledText;
    public java.util.List spilledList;
    public app.chat.sync.ChatThreadRepository spilledRepository;
    public Object result;
    public int label;

    @Override
    final public Object invokeSuspend(Object $result) {
        this.result = $result;
        // Under Kotlin's coroutine convention, the sign bit marks this object as a resumption.
        this.label |= 0x80000000;
        return this.repository.fetchChatThreadMessages(null, null, 0L, null, this);
    }
}
