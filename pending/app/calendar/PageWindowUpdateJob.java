/*
 * Rebuilds the month list as a three-year window around the view model's calendar and resets every
 * marker that the append jobs later move. The list is replaced outright, so earlier pages are
 * dropped, and the calendar itself is only read. AppendPageJob and AppendPageCountJob extend this
 * window one year at a time at either end.
 */
package app.calendar;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import com.bumptech.glide.e_2;

import kotlinx.coroutines.CoroutineScope;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

public final class PageWindowUpdateJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final CalendarViewModel viewModel;

    public PageWindowUpdateJob(CalendarViewModel viewModel, Continuation completion) {
        super(2, completion);
        this.viewModel = viewModel;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new PageWindowUpdateJob(viewModel, completion);
    }

    @Override
    public final Object invoke( Object imm,  Object immutableList) {
        PageWindowUpdateJob mutableList = (PageWindowUpdateJob)this.create((CoroutineScope)imm, (Continuation)immutableList);
        Unit invoke = Unit.INSTANCE;
        mutableList.invokeSuspend(invoke);
        return invoke;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
        int beforeYear = viewModel.calendar.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, so March reads as 2.
        int anchoredMonth = viewModel.calendar.get(Calendar.MONTH);
        List<Object> composedPages = new ArrayList<>();
        // Years go in ascending order, so for a 2024 anchor the list holds the 2023 months, then
        // 2024, then 2025.
        composedPages.addAll(CalendarViewModel.buildMonths(viewModel, beforeYear - 1));
        composedPages.addAll(CalendarViewModel.buildMonths(viewModel, beforeYear));
        composedPages.addAll(CalendarViewModel.buildMonths(viewModel, beforeYear + 1));
        // The last and first years in the window, for example 2025 and 2023 for an anchor of 2024.
        viewModel.eventLiveData.i(beforeYear + 1);
        viewModel.refreshLiveData.i(beforeYear - 1);
        viewModel.monthLiveData.i(composedPages);
        // This is the anchor month offset by one year: March gives 2 + 12 = 14, and errorLiveData
        // gets the same 14.
        viewModel.nextYearMonthLiveData.i(anchoredMonth + 12);
        viewModel.errorLiveData.i(anchoredMonth + 12);
        return Unit.INSTANCE;
    }
}
