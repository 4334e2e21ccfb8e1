/*
 * Resumes a suspended StateCollector.emit call that spills no locals: invokeSuspend stores the
 * value it was resumed with, sets label's sign bit and re-enters emit with this object.
 */
package app.chat.sync;

public final class ClearContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public ClearContinuation(app.collect.state.StateCollector collector, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.collector = collector;
    }

    public final app.collect.state.StateCollector collector;
    public Object result;
    public int label;

    @Override
    final public Object invokeSuspend(Object $result) {
        this.result = $result;
        this.label |= 0x80000000;
        return this.collector.emit(null, this);
    }
}
