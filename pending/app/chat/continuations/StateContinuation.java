/*
 * Resumes SwitchingFlowCollector.emit: invokeSuspend stores the resumed value in result, flags
 * label, and calls emit again with null and itself as the continuation.
 */
package app.chat.continuations;

import app.collect.state.SwitchingFlowCollector;

import continuation.Continuation;

import coroutine.ContinuationImpl;

public final class StateContinuation extends ContinuationImpl
{
     public StateContinuation ( SwitchingFlowCollector switchingFlowCollector , Continuation continuation ) {
        super ( continuation );
        this.source = switchingFlowCollector;
    }
     public final SwitchingFlowCollector source;public Object result;public int label;@Override
    public final Object invokeSuspend ( Object obj ) {
        this.result = obj;
        // Sets only the sign bit and keeps the lower state bits intact.
        this.label |= Integer.MIN_VALUE;
        return this.source.emit ( null, this );
    }
}
