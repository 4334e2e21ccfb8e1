/*
 * Re-applies the view model's current list to one page: invokeSuspend reads getLiveData's value
 * and hands it, with pageIndex, to applyFilters. invoke builds a copy through create and runs it
 * at once, returning Unit.
 */
package app.calendar;

import java.util.List;

import com.bumptech.glide.e_2;

import kotlinx.coroutines.CoroutineScope;

import kotlin.collections.EmptyList;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

public final class ResetPageJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final CalendarViewModel viewModel;
    public final int pageIndex;

    public ResetPageJob(CalendarViewModel viewModel, int page, Continuation completion) {
        super(2, completion);
        this.viewModel = viewModel;
        this.pageIndex = page;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new ResetPageJob(viewModel, pageIndex, completion);
    }

    @Override
    public final Object invoke( Object imm,  Object immutableList) {
        ResetPageJob mutableList = (ResetPageJob)this.create((CoroutineScope)imm, (Continuation)immutableList);
        Unit invoke = Unit.INSTANCE;
        mutableList.invokeSuspend(invoke);
        return invoke;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
        List current = (List)viewModel.getLiveData().getValue();
        List filters = current;
        // A LiveData that has no value yet returns null, so an empty list is passed instead and
        // applyFilters never receives null.
        if (current == null) {
            filters = EmptyList.INSTANCE;
        }

        // pageIndex is passed unchanged, and the list is the same object the LiveData holds.
        viewModel.applyFilters(pageIndex, filters);
        return Unit.INSTANCE;
    }
}
