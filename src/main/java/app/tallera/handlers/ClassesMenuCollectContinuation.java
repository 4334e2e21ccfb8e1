/*
 * Continuation for WardListMapper.emit: on resume it stores the value in result, sets the sign bit
 * of label and calls emit again with a null value and itself.
 */
package app.tallera.handlers;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ClassesMenuCollectContinuation extends ContinuationImpl {
    public int label;
    public final WardListMapper collector;
    public Object result;
    public ClassesMenuCollectContinuation(WardListMapper wardListMapper, Continuation continuation) {
        super(continuation);
        this.collector = wardListMapper;
    }
    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.collector.emit(null, this);
    }
}
