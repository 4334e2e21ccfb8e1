package app.paging2;

import config.PageConfig;

import java.util.List;

import datasource.RetryAction;

import callbacks.CoroutineUtils;

import functions.Function2;

import continuation.SuspendLambda;

import coroutines.Continuation;

import base.Unit;

import app.core.ErrorResource;
import app.core.LoadingResource;
import resource.Resource;
import app.core.SuccessResource;

public final class PageStateHandler extends SuspendLambda implements Function2 {
    public Object event;
    public final IntKeyPageSource owner;
    public final CoroutineUtils pageSink;
    public final PageConfig config;

    public PageStateHandler(PageConfig config, CoroutineUtils pageSink, IntKeyPageSource intKeyPageSource, Continuation continuation) {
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
        PageStateHandler handler = (PageStateHandler) create((Resource) obj, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        handler.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        com.bumptech.glide.e_2.M0(obj);
        Resource resource = (Resource) this.event;
        if (resource instanceof SuccessResource) {
            List items = this.owner.toItems(resource.getData());
            // An empty list skips the callback, so the empty-page error below is the only result
            // reported for it.
            if (!items.isEmpty()) {
                // A next key of 2 is offered only when the key is above a third of the page size;
                // with a page size of 30 a key of 11 allows a next page and 10 does not.
                this.pageSink.onResult(this.owner.itemKeyOf(resource.getData()), this.owner.itemKeyOf(resource.getData()) > this.config.pageSize / 3 ? new Integer(2) : null, items);
            }
            SuccessResource successResource = new SuccessResource(new Object());
            this.owner.networkState.i(successResource);
            // The network state has already been set to success, so an empty first page leaves
            // success there while refresh and load states carry the error.
            boolean isEmpty = items.isEmpty();
            // an empty first page is reported as an error without a message
            if (isEmpty) {
                ErrorResource errorResource = new ErrorResource(new Object(), null, 0, 14, 0);
                this.owner.refreshState.i(errorResource);
                this.owner.loadStateFlow.l(errorResource);
            }
        } else if (resource instanceof ErrorResource) {
            IntKeyPageSource intKeyPageSource = this.owner;
            // The retry keeps the config and callback, so invoking it repeats the initial load.
            intKeyPageSource.retry = new RetryAction(2, intKeyPageSource, this.config, this.pageSink);
            ErrorResource error = (ErrorResource) resource;
            ErrorResource errorResource2 = new ErrorResource(new Object(), error.errorMessage, error.errorCode, 8, 0);
            this.owner.networkState.i(errorResource2);
            // Errors and loading go to all three states so refresh observers and the load flow
            // stay in step with the network state.
            this.owner.refreshState.i(errorResource2);
            this.owner.loadStateFlow.l(errorResource2);
        } else {
            LoadingResource loadingResource = new LoadingResource(new Object());
            this.owner.networkState.i(loadingResource);
            this.owner.refreshState.i(loadingResource);
            this.owner.loadStateFlow.l(loadingResource);
        }
        return Unit.INSTANCE;
    }
}
