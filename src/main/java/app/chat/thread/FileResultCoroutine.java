/*
 * Accepts a Resource2 and, when it is a SuccessResource or an ErrorResource, reads its data before
 * completing with Unit; it writes no shared state.
 */
package app.chat.thread;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import app.core.ErrorResource;
import app.core.Resource2;
import app.core.SuccessResource;

public final class FileResultCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object result;

    @Override
    public final Object invokeSuspend(Object $result) {
        // throwOnFailure rethrows only when given a failed Result; invoke passes Unit, so this
        // returns normally.
        kotlin.ResultKt.throwOnFailure($result);
        Resource2 result = (Resource2) this.result;
        if (result instanceof SuccessResource) {
            result.getData();
        }
        if (result instanceof ErrorResource) {
            result.getData();
            ErrorResource it = (ErrorResource) result;
        }
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object result, Object continuation) {
        // A first argument that is not a Resource2 ends in ClassCastException before invokeSuspend
        // runs.
        FileResultCoroutine lambda = (FileResultCoroutine) create((Resource2) result, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        lambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object result, Continuation completion) {
        // Each call gets its own instance, so one call's result does not overwrite another's.
        FileResultCoroutine lambda = new FileResultCoroutine(completion);
        lambda.result = result;
        return lambda;
    }

    public FileResultCoroutine(Continuation completion) {
        super(2, completion);
    }
}
