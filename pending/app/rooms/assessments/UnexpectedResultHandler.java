/*
 * Checks one ResourceState per call and stops the collection with IllegalStateException when it is
 * an ErrorResource; any other state passes through and yields Unit. invoke creates a copy holding
 * the state and runs it at once, never suspending.
 */
package app.rooms.assessments;

import app.core.ResourceState;
import app.core.ErrorResource;
import app.assessment.models.SubmissionContainer;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.Continuation;

public final class UnexpectedResultHandler extends SuspendLambda implements Function2 {
    public Object state;

    public UnexpectedResultHandler(Continuation continuation) {
        super(2, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object completion) {
        // create puts the state on a new instance, leaving this one ready for the next emitted
        // value.
        UnexpectedResultHandler unexpectedResultHandler = (UnexpectedResultHandler) create((ResourceState) obj, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        unexpectedResultHandler.invokeSuspend(unit);
        return unit;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation create(Object obj, Continuation continuation) {
        UnexpectedResultHandler unexpectedResultHandler = new UnexpectedResultHandler(continuation);
        unexpectedResultHandler.state = obj;
        return unexpectedResultHandler;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        com.bumptech.glide.e_2.M0(obj);
        ResourceState resourceState = (ResourceState) this.state;
        // The error data is cast to SubmissionContainer before the throw, so data of another type
        // raises ClassCastException first; null data casts without error.
        if (resourceState instanceof ErrorResource) {
            SubmissionContainer submissionContainer = (SubmissionContainer) resourceState.getData();
            throw new IllegalStateException(new Object().toString());
        }
        return Unit.INSTANCE;
    }
}
