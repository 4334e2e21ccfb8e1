/*
 * Resumes MessageThreadWorker.doWork: invokeSuspend stores the resumed value in result, flags
 * label, and calls doWork again with itself as the continuation.
 */
package app.chat.continuations;

import com.branelor.chat.ui.worker.MessageThreadWorker;

import continuation.Continuation;

import coroutine.ContinuationImpl;

public final class WorkerContinuation extends ContinuationImpl
{
     public WorkerContinuation ( MessageThreadWorker worker , Continuation continuation ) {
        super ( continuation );
        this.worker = worker;
    }
     public final MessageThreadWorker worker;public Object result;public int label;@Override
    public final Object invokeSuspend ( Object obj ) {
        this.result = obj;
        // Sets only the sign bit and keeps the lower state bits intact.
        this.label |= Integer.MIN_VALUE;
        return this.worker.doWork ( this );
    }
}
