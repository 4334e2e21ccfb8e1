/*
 * Suspension frame for AttachmentUploader.uploadAttachment: it saves the resumed value and the
 * resume point, then re-enters uploadAttachment with itself.
 */
package app.chat.thread;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import app.core.Resource2;

public final class StateContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final AttachmentUploader uploader;
    /**
     * A Resource2 kept on the frame, alongside result and label, while the call is suspended.
     */
    public Resource2 state;

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Flags the call as a resumption of this continuation.
        this.label |= Integer.MIN_VALUE;
        return this.uploader.uploadAttachment(null, this);
    }

    public StateContinuation(AttachmentUploader uploader, Continuation completion) {
        super(completion);
        this.uploader = uploader;
    }
}
