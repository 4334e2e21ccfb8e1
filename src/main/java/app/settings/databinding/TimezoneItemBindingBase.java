package app.settings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatCheckedTextView;
import androidx.databinding.ViewDataBinding;

import com.branelor.media.settings.ui.TimezoneListViewModel;
import com.branelor.sanardo.R;

import timezone.TimeZoneUI;

/**
 * Base binding of one time zone row (timezone_list_item): the checked text, the row's zone and the
 * list's view model.
 */
public abstract class TimezoneItemBindingBase extends ViewDataBinding {
    public final AppCompatCheckedTextView timezoneText;
    public TimeZoneUI item;
    public TimezoneListViewModel viewModel;

    public TimezoneItemBindingBase(Object obj, View view, AppCompatCheckedTextView timezoneText) {
        // One observed field: the view model's selection, local field id 0.
        super(obj, view, 1);
        this.timezoneText = timezoneText;
    }

    public abstract void setItem(TimeZoneUI item);

    public static TimezoneItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return (TimezoneItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.timezone_list_item, root, attachToRoot, null);
    }
}
