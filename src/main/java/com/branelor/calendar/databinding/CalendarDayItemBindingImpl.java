/*
 * Binds one day cell of the calendar grid to its CalendarDay and the shared CalendarViewModel.
 * Setters and live data changes set bits in dirtyFlags and request a rebind. executeBindings then
 * takes and clears the bits under a lock and redraws the cell's text, foreground and dot from the
 * current values. It registers three view model live data sources as observed fields 0 to 2, so
 * that a new selected day, today or loaded dates marks bit 1, 2 or 4 and redraws the cell. The
 * click listener is set only on a full rebind.
 */
package com.branelor.calendar.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import java.util.List;

import app.binding.callbacks.ActionClickListener;
import app.calendar.CalendarDate;
import app.calendar.CalendarDay;
import app.calendar.CalendarViewModel;
import com.branelor.sanardo.R;
import targets.BindingTarget;

/**
 * A day cell: its number, the selected or today foreground, and a filled dot when the loaded
 * dates give the day events. A tap on a day (not a blank cell) selects it and filters the list
 * by it.
 */
public final class CalendarDayItemBindingImpl extends CalendarDayItemBinding implements BindingTarget {
    /**
     * Calls onClick on this binding; it is attached to the cell's frame on a full rebind.
     */
    public final ActionClickListener clickListener;
    // 1 selected day, 2 today, 4 loaded dates (the view model's live data); 8 day, 16 view model,
    // 32 to 256 the drawables; 512 a full rebind.
    public long dirtyFlags = -1L;

    /**
     * mapBindings collects the layout's three child views into an array, in the order the
     * constructor casts them: frame, text, dot.
     */
    public CalendarDayItemBindingImpl(View root) {
        this(root, mapBindings(null, root, 3, null, null));
    }

    private CalendarDayItemBindingImpl(View root, Object[] bindings) {
        super(null, root, 3, (FrameLayout) bindings[0], (TextView) bindings[1], (View) bindings[2]);
        // The child views' layout tags are cleared once they are mapped; the root is tagged with
        // this binding instead, so the binding can be found from the view.
        this.dayLayout.setTag(null);
        this.dayText.setTag(null);
        this.eventDot.setTag(null);
        root.setTag(R.id.dataBinding, this);
        this.clickListener = new ActionClickListener(1, 22, this);
        // Starting at 512 forces the first executeBindings to draw everything and attach the click
        // listener.
        invalidateAll();
    }

    @Override
    public void onClick(int sourceId) {
        CalendarDay day = this.mDay;
        CalendarViewModel viewModel = this.mViewModel;
        // Blank grid cells carry an empty year-month-day, so tapping them changes neither the
        // selection nor the filter.
        if (day != null && viewModel != null && !day.getYearMonthDay().isEmpty()) {
            // Setting the selected day notifies every cell that observes it. Each of them marks
            // bit 1 and redraws, so the old selection loses its foreground.
            viewModel.getSelectedDayLiveData().setValue(day.getYearMonthDay());
            viewModel.setFilter(day.getYearMonthDay());
        }
    }

    @Override
    public void setDay(CalendarDay day) {
        // The value is stored before the bit is set. The rebind that requestRebind schedules
        // therefore reads the new day.
        this.mDay = day;
        synchronized (this) {
            this.dirtyFlags |= 8;
        }
        requestRebind();
    }

    @Override
    public void setViewModel(CalendarViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            this.dirtyFlags |= 16;
        }
        requestRebind();
    }

    @Override
    public void setTodayForeground(int todayForeground) {
        this.mTodayForeground = todayForeground;
        synchronized (this) {
            this.dirtyFlags |= 32;
        }
        requestRebind();
    }

    @Override
    public void setSelectedForeground(int selectedForeground) {
        this.mSelectedForeground = selectedForeground;
        synchronized (this) {
            this.dirtyFlags |= 64;
        }
        requestRebind();
    }

    @Override
    public void setCircleDrawable(int circleDrawable) {
        this.mCircleDrawable = circleDrawable;
        synchronized (this) {
            this.dirtyFlags |= 128;
        }
        requestRebind();
    }

    @Override
    public void setTransparentCircleDrawable(int transparentCircleDrawable) {
        this.mTransparentCircleDrawable = transparentCircleDrawable;
        synchronized (this) {
            this.dirtyFlags |= 256;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The variables are set through their setters; none is known by id here.
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigned, not ORed: 512 alone is enough, because it passes both the 1023 check and
            // the 512 check in executeBindings.
            this.dirtyFlags = 512;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only fields 0 to 2 are registered, and fieldId 0 means the whole value changed. For
        // example, a change to today arrives as field 1 and sets bit 2.
        if (localFieldId < 0 || localFieldId > 2 || fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1L << localFieldId;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Taking and clearing the bits under the lock means a change made during binding sets
            // new bits and gets its own pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        CalendarDay day = this.mDay;
        CalendarViewModel viewModel = this.mViewModel;
        // A missing day becomes an empty string, which makes isDay false below. A blank cell is
        // then never selected, today or marked with events.
        String date = day != null ? day.getYearMonthDay() : "";
        MutableLiveData<String> selectedDay = viewModel != null ? viewModel.getSelectedDayLiveData() : null;
        MutableLiveData<String> today = viewModel != null ? viewModel.getTodayLiveData() : null;
        LiveData<List<CalendarDate>> dates = viewModel != null ? viewModel.getStateLiveData() : null;
        // The registration indexes must match the bits onFieldChange sets: 0 for the selected day,
        // 1 for today, 2 for the loaded dates.
        updateLiveDataRegistration(0, selectedDay);
        updateLiveDataRegistration(1, today);
        updateLiveDataRegistration(2, dates);
        boolean isDay = !date.isEmpty();
        boolean selected = isDay && selectedDay != null && date.equals(selectedDay.getValue());
        boolean isToday = isDay && today != null && date.equals(today.getValue());
        boolean hasEvents = false;
        // The dot is filled only when an entry for this exact date has a count above zero. An
        // entry with count 0, or no entry at all, leaves the transparent circle.
        if (isDay && dates != null && dates.getValue() != null) {
            for (CalendarDate calendarDate : dates.getValue()) {
                if (date.equals(calendarDate.getDate()) && calendarDate.getCount() > 0) {
                    hasEvents = true;
                }
            }
        }
        // The mask covers all ten bits, so any change at all redraws the text, the foreground and
        // the dot together.
        if ((dirtyFlags & 1023) != 0) {
            TextViewBindingAdapter.setText(this.dayText, day != null ? day.getText() : null);
            // Selected wins over today; any other day has no foreground.
            int foreground = selected ? mSelectedForeground : isToday ? mTodayForeground : 0;
            // A resource id of 0 clears the foreground rather than looking up a drawable.
            this.dayText.setForeground(foreground == 0 ? null : AppCompatResources.getDrawable(getRoot().getContext(), foreground));
            int dot = hasEvents ? mCircleDrawable : mTransparentCircleDrawable;
            this.eventDot.setBackground(dot == 0 ? null : AppCompatResources.getDrawable(getRoot().getContext(), dot));
        }
        // The listener never changes, so it is set only on a full rebind, not on every update.
        if ((dirtyFlags & 512) != 0) {
            this.dayLayout.setOnClickListener(this.clickListener);
        }
    }
}
