/*
 * Data binding base for one section menu row with an icon, a badge and a title; it keeps a view
 * model and a PririLorUI listener for the subclass to bind.
 */
package app.pririlor.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.branelor.pririlor.PririLorViewModel;
import com.branelor.core_ui.customviews.BadgeView;

import app.classsection.PririLorUI;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import com.branelor.sanardo.R;

public abstract class SectionItemBinding extends ViewDataBinding {

    public static final int rootTagIndex = 0;

    public PririLorViewModel viewModel;

    public PririLorUI dataListener;

    public final ImageView iconView;

    public final BadgeView badgeView;

    public final TextView titleView;

    public SectionItemBinding(Object bindingComponent, View root, ImageView iconView, BadgeView badgeView, TextView titleView) {
        super(bindingComponent, root, 0);

        this.iconView = iconView;
        this.badgeView = badgeView;
        this.titleView = titleView;
    }

    public abstract void setDataListener(PririLorUI dataListener);

    /**
     * Inflates class_section_menu_item with the default binding component; attachToRoot decides
     * whether the row joins root or root only supplies layout parameters.
     */
    public static SectionItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.class_section_menu_item, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
