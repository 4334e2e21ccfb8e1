/*
 * Resumes DeliveryIdFilter.emit: invokeSuspend stores the resumed value in result, flags label,
 * and calls emit again with null and itself as the continuation.
 */
package app.chat.continuations;

import app.assignment.messages.DeliveryIdFilter;

import continuation.Continuation;

import coroutine.ContinuationImpl;

public final class ActionContinuation extends ContinuationImpl
{
     public ActionContinuation ( DeliveryIdFilter deliveryIdFilter , Continuation continuation ) {
        super ( continuation );
        this.action = deliveryIdFilter;
    }
     public final DeliveryIdFilter action;public Object result;public int label;@Override
    public final Object invokeSuspend ( Object obj ) {
        this.result = obj;
        // Sets only the sign bit and keeps the lower state bits intact.
        this.label |= Integer.MIN_VALUE;
        return this.action.emit ( null, this );
    }
}
