package app.paging2;

import androidx.paging.PageKeyedDataSource.LoadInitialCallback;
import androidx.paging.PageKeyedDataSource.LoadInitialParams;

import java.util.List;

import app.collect.state.RetryLambda;

import kotlin.ResultKt;

import kotlin.jvm.functions.Function2;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.coroutines.Continuation;

import kotlin.Unit;

import app.core.ErrorResource;
import app.core.LoadingResource;
import app.core.Resource2;
import app.core.SuccessResource;

public final class PageStateHandler extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object event;
    public final IntKeyPageSource owner;
    public final LoadInitialCallback pageSink;
    public final LoadInitialParams config;

    public PageStateHandler(LoadInitialParams config, LoadInitialCallback pageSink, IntKeyPageSource intKeyPageSource, Continuation continuation) {
        super(2, continuation);
        this.owner = intKeyPageSource;
        this.pageSink = pageSink;
        this.config = config;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        PageStateHandler handler = new PageStateHandler(this.config, this.pageSink, this.owner, continuation);
        handler.event = obj;
        return handler;
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        // The lambda runs to completion without suspending, so invoke always returns Unit.
        PageStateHandler handler = (PageStateHandler) create((Resource2) obj, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        handler.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        Resource2 resource = (Resource2) this.event;
        if (resource instanceof SuccessResource) {
            List items = this.owner.toItems(resource.getData());
            // An empty list is a result too (the load ends with an empty list); the empty-page
            // error below tells the list to show its empty text.
            // A next key of 2 is offered only when the key is above a third of the page size;
            // with a page size of 30 a key of 11 allows a next page and 10 does not.
            this.pageSink.onResult(items, 0, this.owner.itemKeyOf(resource.getData()), null, this.owner.itemKeyOf(resource.getData()) > this.config.requestedLoadSize / 3 ? new Integer(2) : null);
            SuccessResource successResource = new SuccessResource(new Object());
            this.owner.networkState.postValue(successResource);
            // The network state has already been set to success, so an empty first page leaves
            // success there while refresh and load states carry the error.
            boolean isEmpty = items.isEmpty();
            // an empty first page is reported as an error without a message
            if (isEmpty) {
                ErrorResource errorResource = new ErrorResource(new Object(), "", 0, 0);
                this.owner.refreshState.postValue(errorResource);
                this.owner.loadStateFlow.setValue(errorResource);
            } else {
                // A first page with rows ends the initial load with success.
                this.owner.refreshState.postValue(successResource);
                this.owner.loadStateFlow.setValue(successResource);
            }
        } else if (resource instanceof ErrorResource) {
            IntKeyPageSource intKeyPageSource = this.owner;
            // The retry keeps the config and callback, so invoking it repeats the initial load.
            intKeyPageSource.retry = new RetryLambda(2, intKeyPageSource, this.config, this.pageSink);
            ErrorResource error = (ErrorResource) resource;
            ErrorResource errorResource2 = new ErrorResource(new Object(), error.getMessage(), error.getErrorCode(), 0);
            this.owner.networkState.postValue(errorResource2);
            // Errors and loading go to all three states so refresh observers and the load flow
            // stay in step with the network state.
            this.owner.refreshState.postValue(errorResource2);
            this.owner.loadStateFlow.setValue(errorResource2);
        } else {
            LoadingResource loadingResource = new LoadingResource(new Object());
            this.owner.networkState.postValue(loadingResource);
            this.owner.refreshState.postValue(loadingResource);
            this.owner.loadStateFlow.setValue(loadingResource);
        }
        return Unit.INSTANCE;
    }
}
