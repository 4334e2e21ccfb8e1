/*
 * Completes with Unit after reading the data of a SuccessResource or an ErrorResource it was
 * handed; it captures no values and writes no shared state.
 */
package app.chat.thread;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import app.core.ErrorResource;
import app.core.Resource2;
import app.core.SuccessResource;

public final class ResultHandlerCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object result;

    @Override
    public final Object invokeSuspend(Object $result) {
        // invoke resumes with Unit, not a failed Result, so this check passes.
        kotlin.ResultKt.throwOnFailure($result);
        Resource2 result = (Resource2) this.result;
        if (result instanceof SuccessResource) {
            result.getData();
        }
        // A Resource2 of any other subtype skips both branches.
        if (result instanceof ErrorResource) {
            result.getData();
            ErrorResource it = (ErrorResource) result;
        }
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object result, Object continuation) {
        // Casting to Resource2 here means a wrong argument type fails before either branch runs.
        ResultHandlerCoroutine lambda = (ResultHandlerCoroutine) create((Resource2) result, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        lambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object result, Continuation completion) {
        // create copies only the completion and the argument, so each invocation stands alone.
        ResultHandlerCoroutine lambda = new ResultHandlerCoroutine(completion);
        lambda.result = result;
        return lambda;
    }

    public ResultHandlerCoroutine(Continuation completion) {
        super(2, completion);
    }
}
