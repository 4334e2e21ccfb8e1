/*
 * Carries a suspended ChatThreadRepository.saveChatThread call across suspension, with its entity
 * list, current entity and repository kept in the spilled fields; invokeSuspend saves the resumed
 * value and re-enters saveChatThread with this object.
 */
package app.chat.sync;

public final class SyncContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public SyncContinuation(app.chat.sync.ChatThreadRepository repository, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.repository = repository;
    }

    public final app.chat.sync.ChatThreadRepository repository;
    public java.util.ArrayList spilledEntities;
    public app.chat.ChatEntity spilledEntity;
    public app.chat.sync.ChatThreadRepository spilledRepository;
    public Object result;
    public int label;

    @Override
    final public Object invokeSuspend(Object $result) {
        this.result = $result;
        this.label |= 0x80000000;
        return this.repository.saveChatThread(null, this);
    }
}
