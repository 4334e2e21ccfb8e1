/*
 * Holds the icon, name and value views of a reward row and offers a static inflate that builds the
 * row and its binding in one call.
 */
package app.ui.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import com.branelor.sanardo.R;

public abstract class RewardItemBindingBase extends ViewDataBinding {

    public static final int VIEW_TYPE = 0;

    public final AppCompatImageView icon;
    public final AppCompatTextView nameText;
    public final AppCompatTextView valueText;

    public RewardItemBindingBase(Object _bindingComponent, View _root, AppCompatImageView icon,
            AppCompatTextView nameText, AppCompatTextView valueText) {
        super(_bindingComponent, _root, 0);
        this.icon = icon;
        this.nameText = nameText;
        this.valueText = valueText;
    }

    /**
     * Inflates the reward row layout through the default binding component, letting the library
     * pick the binding class for that layout; the generic result is returned as this type, and
     * attachToRoot has LayoutInflater's meaning.
     */
    public static RewardItemBindingBase inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.redeemable_reward_list_item, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
