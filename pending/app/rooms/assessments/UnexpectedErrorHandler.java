/*
 * Inspects one ResourceState per call and fails the collection with IllegalStateException when
 * that state is an ErrorResource; every other state passes and yields Unit. invoke creates a copy
 * holding the state and runs it immediately, without suspending.
 */
package app.rooms.assessments;

import app.core.ResourceState;
import app.core.ErrorResource;

import java.util.List;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.Continuation;

public final class UnexpectedErrorHandler extends SuspendLambda implements Function2 {
    public Object state;

    public UnexpectedErrorHandler(Continuation continuation) {
        super(2, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object completion) {
        // create stores the state on a new instance, so this one stays free for the next emitted
        // value.
        UnexpectedErrorHandler unexpectedErrorHandler = (UnexpectedErrorHandler) create((ResourceState) obj, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        unexpectedErrorHandler.invokeSuspend(unit);
        return unit;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation create(Object obj, Continuation continuation) {
        UnexpectedErrorHandler unexpectedErrorHandler = new UnexpectedErrorHandler(continuation);
        unexpectedErrorHandler.state = obj;
        return unexpectedErrorHandler;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        com.bumptech.glide.e_2.M0(obj);
        ResourceState resourceState = (ResourceState) this.state;
        // The error data is cast to List before the throw, so data of another type raises
        // ClassCastException instead; null data casts without error.
        if (resourceState instanceof ErrorResource) {
            List list = (List) resourceState.getData();
            throw new IllegalStateException(new Object().toString());
        }
        return Unit.INSTANCE;
    }
}
