/*
 * Connects the view model's LiveData to its dates MediatorLiveData, so each new value from the
 * source reaches an observer built around the view model. invoke creates a fresh job and runs
 * invokeSuspend directly, returning Unit.
 */
package app.calendar;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.LambdaDispatcher;

import app.tallera.handlers.FunctionObserverAdapter;

import com.bumptech.glide.e_2;

import kotlinx.coroutines.CoroutineScope;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

public final class ObserveLatestStateJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final CalendarViewModel viewModel;

    public ObserveLatestStateJob(CalendarViewModel viewModel, Continuation completion) {
        super(2, completion);
        this.viewModel = viewModel;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new ObserveLatestStateJob(viewModel, completion);
    }

    @Override
    public final Object invoke( Object imm,  Object immutableList) {
        ObserveLatestStateJob mutableList = (ObserveLatestStateJob)this.create((CoroutineScope)imm, (Continuation)immutableList);
        Unit invoke = Unit.INSTANCE;
        mutableList.invokeSuspend(invoke);
        return invoke;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
        MediatorLiveData datesLiveData = viewModel.getDatesLiveData();
        LiveData source = viewModel.getLiveData();
        LambdaDispatcher observer = new LambdaDispatcher(17, viewModel);
        // MediatorLiveData throws if the same source is added again with a different observer, and
        // each run makes a new adapter, so this should run once per source. The source is observed
        // only while the mediator has active observers.
        datesLiveData.addSource(source, new FunctionObserverAdapter(18, observer));
        return Unit.INSTANCE;
    }
}
