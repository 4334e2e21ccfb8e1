/*
 * Combines two booleans and yields true unless both are true, as a Function3 whose third argument
 * is the continuation.
 */
package activity.flows;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function3;

public final class NotBothFilter extends SuspendLambda implements Function3<Object, Object, Object, Object> {
    public boolean second;
    public boolean first;

    public NotBothFilter(Continuation continuation) {
        super(3, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.ResultKt.throwOnFailure(obj);
        boolean f = this.first;
        boolean s = this.second;
        // For true and true the result is false; for true and false, false and true, or false and
        // false it is true.
        return !f || !s;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        boolean first = (Boolean) obj;
        boolean second = (Boolean) obj2;
        Continuation continuation = (Continuation) obj3;
        // Each call works on a new instance, so separate calls never share the two flags.
        NotBothFilter notBothFilter = new NotBothFilter(continuation);

        notBothFilter.first = first;
        notBothFilter.second = second;
        return  notBothFilter.invokeSuspend(Unit.INSTANCE);
    }
}
