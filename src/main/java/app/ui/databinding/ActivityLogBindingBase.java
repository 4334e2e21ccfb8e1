/*
 * Holds the views of the activity log layout as final fields, filled once by the subclass
 * constructor from the mapped view array.
 */
package app.ui.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.branelor.core_ui.customviews.WaitListProgress;

public abstract class ActivityLogBindingBase extends ViewDataBinding {

    public final ConstraintLayout contentLayout;
    public final RecyclerView activityList;
    public final AppCompatTextView emptyText;
    public final AppCompatTextView noMoreText;
    public final WaitListProgress progressList;

    public ActivityLogBindingBase(Object _bindingComponent, View _root, ConstraintLayout contentLayout,
            RecyclerView activityList, AppCompatTextView emptyText, AppCompatTextView noMoreText,
            WaitListProgress progressList) {
        // The final 0 tells ViewDataBinding that this layout observes no fields, so no
        // observed-field listeners are kept for it.
        super(_bindingComponent, _root, 0);
        this.contentLayout = contentLayout;
        this.activityList = activityList;
        this.emptyText = emptyText;
        this.noMoreText = noMoreText;
        this.progressList = progressList;
    }
}
