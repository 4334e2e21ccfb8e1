/*
 * Continuation for DeliveryIdFilter's suspending emit. On resume it records the value and flags
 * its state, then re-enters emit with itself as the continuation.
 */
package app.assignment.messages;

import so.d_2;

import uo.c_2;

public final class RepositoryContinuation extends c_2 {
    public Object result;
    public int state;
    public final DeliveryIdFilter repository;

    public RepositoryContinuation(DeliveryIdFilter deliveryIdFilter, d_2 continuation) {
        super(continuation);
        this.repository = deliveryIdFilter;
    }

    @Override
    public final Object h(Object obj) {
        this.result = obj;
        // Flags the call as resumed before re-entering the suspend function.
        this.state |= Integer.MIN_VALUE;
        return this.repository.emit(null, this);
    }
}
