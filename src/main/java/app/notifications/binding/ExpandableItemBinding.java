/*
 * Declares the binding for one notification row: a date TextView, an expandable description and
 * the Notification it shows. inflate builds the notifications_list_item layout through
 * DataBindingUtil, and setViewModel is left to the subclass, which writes the message into the
 * description.
 */
package app.notifications.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.notifications.model.Notification;

import com.branelor.core_ui.customviews.ExpandableTextView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import com.branelor.sanardo.R;

public abstract class ExpandableItemBinding extends ViewDataBinding{
    public static final int NO_FLAGS;

    static {
        NO_FLAGS = 0;
    }

    public ExpandableItemBinding(Object obj, View view, TextView textView, ExpandableTextView expandableTextView) {
        // NO_FLAGS, 0, is the count of observable fields passed to ViewDataBinding, as this row
        // observes no field for changes.
        super(obj, view, NO_FLAGS);
        this.dateView = textView;
        this.descriptionView = expandableTextView;
    }

    public final TextView dateView;
    public final ExpandableTextView descriptionView;
    public Notification viewModel;

    public abstract void setViewModel(Notification notification);

    public static ExpandableItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.notifications_list_item, root, attachToRoot);
    }
}
