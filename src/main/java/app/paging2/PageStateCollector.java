/*
 * Collects flow values in one of two modes, fixed by the constructor used. Kind 0 takes Resource2
 * states for a page load after the first and reports each through the IntKeyPageSource's
 * networkState. On success it hands the items and next key to the LoadCallback, on error it stores
 * a retry, and any other state is posted as loading. Kind 1 forwards each value to a downstream
 * collector's emit, run in the given context with its thread-context elements.
 */
package app.paging2;

import java.util.List;

import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.internal.ThreadContextKt;

import androidx.paging.PageKeyedDataSource.LoadCallback;
import androidx.paging.PageKeyedDataSource.LoadParams;

import app.collect.state.RetryLambda;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlinx.coroutines.flow.internal.ChannelFlowKt;

import app.core.ErrorResource;
import app.core.LoadingResource;
import app.core.Resource2;
import app.core.SuccessResource;

/**
 * Kind 0 forwards page load states to the paging callback; kind 1 re-emits values
 * to the downstream collector within the given context.
 */
public final class PageStateCollector implements FlowCollector {
    public final int kind;
    public final Object sink;
    public final Object owner;
    public final Object source;

    public PageStateCollector(FlowCollector downstream, CoroutineContext context) {
        this.kind = 1;
        this.sink = context;
        // The thread-context elements are computed once here and reused on every emit.
        this.owner = ThreadContextKt.threadContextElements(context);
        this.source = (Function2<Object, Continuation, Object>) downstream::emit;
    }

    public PageStateCollector(IntKeyPageSource intKeyPageSource, LoadCallback binding, LoadParams pageIndex) {
        this.kind = 0;
        this.sink = intKeyPageSource;
        this.owner = binding;
        this.source = pageIndex;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        Unit action = Unit.INSTANCE;
        switch (this.kind) {
            case 0:
                Resource2 state = (Resource2) obj;
                if (state instanceof SuccessResource) {
                    IntKeyPageSource site = (IntKeyPageSource) this.sink;
                    Integer nextKey = null;
                    // A success clears any pending retry, so a later runPendingCallback cannot
                    // repeat a load that already worked.
                    site.retry = null;
                    LoadCallback binding = (LoadCallback) this.owner;
                    List items = site.toItems(state.getData());
                    LoadParams pageIndex = (LoadParams) this.source;
                    // The next key is offered only while key + 1 does not exceed itemPositionOf
                    // the data: for key 3 a value of 4 gives next key 4, and a value of 3 gives
                    // null, which ends appending.
                    if (((Number) pageIndex.key).intValue() + 1 <= site.itemPositionOf(state.getData())) {
                        int i10 = ((Number) pageIndex.key).intValue() + 1;
                        nextKey = new Integer(i10);
                    }
                    binding.onResult(items, nextKey);
                    site.networkState.postValue(new SuccessResource(new Object()));
                } else if (state instanceof ErrorResource) {
                    IntKeyPageSource site2 = (IntKeyPageSource) this.sink;
                    // The retry captures the same params and callback, so invoking it repeats this
                    // exact page load.
                    site2.retry = new RetryLambda(1, site2, (LoadParams) this.source, (LoadCallback) this.owner);
                    ErrorResource error = (ErrorResource) state;
                    // The message and error code are copied into a fresh ErrorResource before it
                    // is posted.
                    site2.networkState.postValue(new ErrorResource(new Object(), error.getMessage(), error.getErrorCode(), 0));
                } else {
                    ((IntKeyPageSource) this.sink).networkState.postValue(new LoadingResource(new Object()));
                }
                return action;
            default:
                // Runs the downstream emit in the stored context; if it suspends, the marker is
                // returned so the caller suspends too, otherwise Unit is returned.
                Object obj2 = ChannelFlowKt.withContextUndispatched((CoroutineContext) this.sink, obj, this.owner, (Function2) this.source, continuation);
                if (obj2 == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return obj2;
                }
                return action;
        }
    }
}
