/*
 * Resumes a suspended ChatThreadRepository.updateMessageFlag call, which keeps no spilled locals:
 * invokeSuspend stores the incoming result, sets label's sign bit and re-enters updateMessageFlag
 * with this object.
 */
package app.chat.sync;

public final class FetchContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public FetchContinuation(app.chat.sync.ChatThreadRepository repository, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.repository = repository;
    }

    public final app.chat.sync.ChatThreadRepository repository;
    public Object result;
    public int label;

    @Override
    final public Object invokeSuspend(Object $result) {
        this.result = $result;
        this.label |= 0x80000000;
        return this.repository.updateMessageFlag(null, false, this);
    }
}
