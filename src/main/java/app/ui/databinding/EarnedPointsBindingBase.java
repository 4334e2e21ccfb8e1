/*
 * Holds the time, points and title views of the earned points card as final fields set once by the
 * subclass.
 */
package app.ui.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.branelor.core_ui.customviews.TimeAgo;

public abstract class EarnedPointsBindingBase extends ViewDataBinding {

    public static final int VIEW_TYPE = 0;

    public final TimeAgo timeAgo;
    public final AppCompatTextView pointsText;
    public final AppCompatTextView titleText;

    public EarnedPointsBindingBase(Object _bindingComponent, View _root, TimeAgo timeAgo,
            AppCompatTextView pointsText, AppCompatTextView titleText) {
        // The 0 means no observed fields, so there are no data listeners to register.
        super(_bindingComponent, _root, 0);
        this.timeAgo = timeAgo;
        this.pointsText = pointsText;
        this.titleText = titleText;
    }
}
