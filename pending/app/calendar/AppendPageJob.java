/*
 * Prepends one year of month pages to the view model's month list and records that year as the
 * window's first. invoke builds a fresh copy through create and runs invokeSuspend on it at once,
 * returning Unit.
 */
package app.calendar;

import java.util.List;

import com.bumptech.glide.e_2;

import kotlinx.coroutines.CoroutineScope;

import collection.ListUtils;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

public final class AppendPageJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final CalendarViewModel viewModel;
    public final int pageIndex;

    public AppendPageJob(CalendarViewModel viewModel, int page, Continuation completion) {
        super(2, completion);
        this.viewModel = viewModel;
        this.pageIndex = page;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new AppendPageJob(viewModel, pageIndex, completion);
    }

    @Override
    public final Object invoke( Object imm,  Object immutableList) {
        AppendPageJob mutableList = (AppendPageJob)this.create((CoroutineScope)imm, (Continuation)immutableList);
        Unit invoke = Unit.INSTANCE;
        mutableList.invokeSuspend(invoke);
        return invoke;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
        List months = (List)viewModel.monthLiveData.getValue();
        // buildMonths for pageIndex goes before the existing months; a null list stays null rather
        // than being created.
        viewModel.monthLiveData.i(months != null ? ListUtils.plus(CalendarViewModel.buildMonths(viewModel, pageIndex), months) : null);
        // refreshLiveData holds the first year of the window, as PageWindowUpdateJob sets it.
        viewModel.refreshLiveData.i(pageIndex);
        return Unit.INSTANCE;
    }
}
