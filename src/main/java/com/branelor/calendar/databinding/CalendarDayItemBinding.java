/*
 * Abstract binding for one calendar day cell. It holds the cell's frame, its day number and the
 * dot under it. It also keeps the bound day, the calendar view model and four drawable resource
 * ids. The setters are abstract so the implementation can mark what changed and schedule a rebind.
 * The getters return the last value set.
 */
package com.branelor.calendar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.calendar.CalendarDay;
import app.calendar.CalendarViewModel;
import com.branelor.sanardo.R;

/**
 * Binding of calendar_day_item: a day cell with its number and a dot under it. The four drawables
 * are resource ids the day adapter sets once per cell.
 */
public abstract class CalendarDayItemBinding extends ViewDataBinding {
    public final FrameLayout dayLayout;
    public final TextView dayText;
    public final View eventDot;
    /**
     * Null until the day adapter sets it; the implementation treats a null day like a blank cell.
     */
    protected CalendarDay mDay;
    protected CalendarViewModel mViewModel;
    /**
     * Drawable resource ids, not drawables; 0 means no drawable is drawn for that slot.
     */
    protected int mTodayForeground;
    protected int mSelectedForeground;
    protected int mCircleDrawable;
    protected int mTransparentCircleDrawable;

    /**
     * localFieldCount is the number of live data sources the implementation observes.
     */
    protected CalendarDayItemBinding(Object bindingComponent, View root, int localFieldCount, FrameLayout dayLayout, TextView dayText, View eventDot) {
        super(bindingComponent, root, localFieldCount);
        this.dayLayout = dayLayout;
        this.dayText = dayText;
        this.eventDot = eventDot;
    }

    public abstract void setDay(CalendarDay day);

    public CalendarDay getDay() {
        return mDay;
    }

    public abstract void setViewModel(CalendarViewModel viewModel);

    public CalendarViewModel getViewModel() {
        return mViewModel;
    }

    public abstract void setTodayForeground(int todayForeground);

    public int getTodayForeground() {
        return mTodayForeground;
    }

    public abstract void setSelectedForeground(int selectedForeground);

    public int getSelectedForeground() {
        return mSelectedForeground;
    }

    public abstract void setCircleDrawable(int circleDrawable);

    public int getCircleDrawable() {
        return mCircleDrawable;
    }

    public abstract void setTransparentCircleDrawable(int transparentCircleDrawable);

    public int getTransparentCircleDrawable() {
        return mTransparentCircleDrawable;
    }

    public static CalendarDayItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Inflation goes through DataBindingUtil. The calendar mapper must then accept the root's
        // tag, or it throws.
        return DataBindingUtil.inflate(inflater, R.layout.calendar_day_item, root, attachToRoot);
    }
}
