/*
 * Appends one more year of month pages to the end of the view model's month list and moves its end
 * markers forward. invoke builds a fresh job through create and runs invokeSuspend on it at once,
 * returning Unit. PageWindowUpdateJob sets up the window this extends.
 */
package app.calendar;

import androidx.lifecycle.MutableLiveData;

import java.util.List;

import com.bumptech.glide.e_2;

import kotlinx.coroutines.CoroutineScope;

import collection.ListUtils;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

public final class AppendPageCountJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final CalendarViewModel viewModel;
    public final int pageIndex;

    public AppendPageCountJob(CalendarViewModel viewModel, int page, Continuation completion) {
        super(2, completion);
        this.viewModel = viewModel;
        this.pageIndex = page;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new AppendPageCountJob(viewModel, pageIndex, completion);
    }

    @Override
    public final Object invoke( Object imm,  Object immutableList) {
        AppendPageCountJob mutableList = (AppendPageCountJob)this.create((CoroutineScope)imm, (Continuation)immutableList);
        Unit invoke = Unit.INSTANCE;
        mutableList.invokeSuspend(invoke);
        return invoke;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
        List months = (List)viewModel.monthLiveData.getValue();
        // Adds buildMonths for pageIndex after the current months; with no list yet, null is
        // passed to i rather than a new list being started.
        viewModel.monthLiveData.i(months != null ? ListUtils.plus(months, CalendarViewModel.buildMonths(viewModel, pageIndex)) : null);
        // eventLiveData holds the window's last year, as PageWindowUpdateJob sets it, so pageIndex
        // becomes the new last year.
        viewModel.eventLiveData.i(pageIndex);
        MutableLiveData nextYearMonth = viewModel.nextYearMonthLiveData;
        Integer currentMonth = (Integer)nextYearMonth.getValue();
        Integer nextMonth = null;
        if (currentMonth != null) {
            // Null stays null; otherwise one year is added, so 14 becomes 26.
            nextMonth = currentMonth + 12;
        }

        nextYearMonth.i(nextMonth);
        return Unit.INSTANCE;
    }
}
