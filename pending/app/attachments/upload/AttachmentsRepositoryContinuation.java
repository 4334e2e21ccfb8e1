/*
 * Holds the suspended state of AttachmentUploadCollector.handleResult in event, owner and label.
 * Resuming stores the value in result and calls handleResult again with this object.
 */
package app.attachments.upload;

import app.core.Resource2;

import continuations.ContinuationImpl;

import coroutines.Continuation;

public final class AttachmentsRepositoryContinuation extends ContinuationImpl {
    public Resource2 event;
    public int label;
    public AttachmentUploadCollector owner;
    public final AttachmentUploadCollector outerOwner;
    public Object result;

    public AttachmentsRepositoryContinuation(AttachmentUploadCollector outerOwner, Continuation continuation) {
        super(continuation);
        this.outerOwner = outerOwner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets only the sign bit of label; the lower bits stay as they were.
        this.label |= (int)-2147483648;
        return this.outerOwner.handleResult(null, this);
    }
}
