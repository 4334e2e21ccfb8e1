package app.notifications.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.notifications.model.Notification;

import com.branelor.core_ui.customviews.ExpandableTextView;

/**
 * Base binding for an expandable notification row; it observes no LiveData, hence zero flags.
 */
public abstract class ExpandableItemBinding extends ViewDataBinding{
    public static final int NO_FLAGS;

    static {
        NO_FLAGS = 0;
    }

    public ExpandableItemBinding(Object obj, View view, TextView textView, ExpandableTextView expandableTextView) {
        super(obj, view, NO_FLAGS);
        this.dateView = textView;
        this.descriptionView = expandableTextView;
    }

    public final TextView dateView;
    public final ExpandableTextView descriptionView;
    public Notification viewModel;

    public abstract void setViewModel(Notification notification);

    public static ExpandableItemBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return androidx.databinding.DataBindingUtil.inflate(inflater, com.branelor.sanardo.R.layout.notifications_list_item, root, attachToRoot);
    }
}
