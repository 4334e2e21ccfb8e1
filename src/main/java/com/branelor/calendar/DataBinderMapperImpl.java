/*
 * Maps the calendar's three layout ids (day cell, month page and the whole calendar view) to their
 * binding classes. getDataBinder turns a layout id into a local number, checks the view's tag, and
 * builds the matching binding. getLayoutId resolves a tag through the shared LayoutIdLookup map.
 * Only the base adapters mapper is listed as a dependency.
 */
package com.branelor.calendar;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.branelor.calendar.databinding.CalendarDayItemBindingImpl;
import com.branelor.calendar.databinding.CalendarMonthItemBindingImpl;
import com.branelor.sanardo.R;

import java.util.ArrayList;
import java.util.List;

import app.calendar.LayoutIdLookup;
import databinding.CalendarViewBindingImpl;

/** The calendar package's mapper: the bindings of the calendar view, its months and its days. */
public class DataBinderMapperImpl extends DataBinderMapper {
    private static final int LAYOUT_CALENDARDAYITEM = 1;
    private static final int LAYOUT_CALENDARMONTHITEM = 2;
    private static final int LAYOUT_CALENDARVIEW = 3;

    /**
     * Local numbers start at 1 because SparseIntArray.get answers 0 for any layout not put here.
     */
    private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(3);

    static {
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.calendar_day_item, LAYOUT_CALENDARDAYITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.calendar_month_item, LAYOUT_CALENDARMONTHITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.calendar_view, LAYOUT_CALENDARVIEW);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        // Zero means the layout is not a calendar layout. The method then returns null so that
        // another mapper can take the view.
        if (localizedLayoutId > 0) {
            Object tag = view.getTag();
            // Each calendar layout's root carries a tag naming its layout; a view without one
            // cannot be matched to a binding.
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // The tag must equal the expected string exactly. A calendar_day_item view tagged for
            // another layout or variant throws instead of being bound wrongly.
            switch (localizedLayoutId) {
                case LAYOUT_CALENDARDAYITEM:
                    if ("layout/calendar_day_item_0".equals(tag)) {
                        return new CalendarDayItemBindingImpl(view);
                    }
                    throw new IllegalArgumentException("The tag for calendar_day_item is invalid. Received: " + tag);
                case LAYOUT_CALENDARMONTHITEM:
                    if ("layout/calendar_month_item_0".equals(tag)) {
                        return new CalendarMonthItemBindingImpl(view);
                    }
                    throw new IllegalArgumentException("The tag for calendar_month_item is invalid. Received: " + tag);
                case LAYOUT_CALENDARVIEW:
                    if ("layout/calendar_view_0".equals(tag)) {
                        return new CalendarViewBindingImpl(view);
                    }
                    throw new IllegalArgumentException("The tag for calendar_view is invalid. Received: " + tag);
            }
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // Always null: no calendar binding is built from several root views.
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        if (tag == null) {
            return 0;
        }
        // A tag missing from LayoutIdLookup.layoutIds unboxes to nothing, so the null test maps it
        // to 0, the same answer as for a null tag.
        Integer id = LayoutIdLookup.layoutIds.get(tag);
        return id == null ? 0 : id;
    }

    @Override
    public String convertBrIdToString(int localId) {
        return null;
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // Just one dependency: the calendar layouts draw on no mapper but the base adapters one.
        List<DataBinderMapper> result = new ArrayList<>(1);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }
}
