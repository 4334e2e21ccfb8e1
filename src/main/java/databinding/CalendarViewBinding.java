/*
 * Declares the typed view fields of calendar_view and its one variable, a CalendarViewModel, and
 * leaves the binding logic to a subclass. The constructor only stores the views it is handed;
 * CalendarViewBindingImpl finds them by id and passes them in. inflate goes through
 * DataBindingUtil with the calendar_view layout, so the object it returns is the binding class
 * that layout maps to.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import app.calendar.CalendarViewModel;
import com.branelor.sanardo.R;

/**
 * Binding of calendar_view: the month's title and range, the weekday header (views named for a
 * Sunday start), the pager of months and its error text.
 */
public abstract class CalendarViewBinding extends ViewDataBinding {
    public final TextView calMonth;
    public final TextView calendarRange;
    public final TextView sun;
    public final TextView mon;
    public final TextView tue;
    public final TextView wed;
    public final TextView thu;
    public final TextView fri;
    public final TextView sat;
    public final ViewPager2 calendarList;
    public final TextView calendarListError;
    protected CalendarViewModel mViewmodel;

    protected CalendarViewBinding(Object bindingComponent, View root, int localFieldCount, TextView calMonth, TextView calendarRange,
            TextView sun, TextView mon, TextView tue, TextView wed, TextView thu, TextView fri, TextView sat,
            ViewPager2 calendarList, TextView calendarListError) {
        super(bindingComponent, root, localFieldCount);
        this.calMonth = calMonth;
        this.calendarRange = calendarRange;
        this.sun = sun;
        this.mon = mon;
        this.tue = tue;
        this.wed = wed;
        this.thu = thu;
        this.fri = fri;
        this.sat = sat;
        this.calendarList = calendarList;
        this.calendarListError = calendarListError;
    }

    /**
     * Abstract so the subclass decides what storing the model triggers; getViewmodel only reads
     * back the protected field this setter fills.
     */
    public abstract void setViewmodel(CalendarViewModel viewmodel);

    public CalendarViewModel getViewmodel() {
        return mViewmodel;
    }

    /**
     * root is the prospective parent; with attachToRoot false the view gets layout parameters from
     * it but is not added to it.
     */
    public static CalendarViewBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.calendar_view, root, attachToRoot);
    }
}
