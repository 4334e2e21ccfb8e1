/*
 * Abstract binding for one month page of the calendar: it exposes the RecyclerView that lays out
 * that month's day cells.
 */
package com.branelor.calendar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.branelor.sanardo.R;

/** Binding of calendar_month_item: one month's page, its days in a seven-column grid. */
public abstract class CalendarMonthItemBinding extends ViewDataBinding {
    public final RecyclerView recyclerView;

    protected CalendarMonthItemBinding(Object bindingComponent, View root, int localFieldCount, RecyclerView recyclerView) {
        super(bindingComponent, root, localFieldCount);
        this.recyclerView = recyclerView;
    }

    public static CalendarMonthItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Goes through DataBindingUtil, so the calendar mapper must accept the inflated root's
        // tag.
        return DataBindingUtil.inflate(inflater, R.layout.calendar_month_item, root, attachToRoot);
    }
}
