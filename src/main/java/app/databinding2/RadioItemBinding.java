/*
 * Declares the typed binding for one ward row: a radio button whose label comes from a WardUI and
 * whose checked state comes from a Boolean. Callers set both through the abstract setters, and
 * RadioItemBindingImpl implements them by marking dirty bits and scheduling a rebind.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.radiobutton.MaterialRadioButton;

import app.ui.model.WardUI;
import com.branelor.sanardo.R;

public abstract class RadioItemBinding extends ViewDataBinding {
    public static final int DEFAULT_ID = 0;
    public final MaterialRadioButton radioButton;
    public WardUI item;
    public Boolean checked;

    public RadioItemBinding(Object obj, View view, MaterialRadioButton materialRadioButton) {
        super(obj, view, 0);
        this.radioButton = materialRadioButton;
    }

    /**
     * A null value is shown as unchecked, because the implementation unboxes it with safeUnbox.
     */
    public abstract void setChecked(Boolean bool);

    /** Setting the ward marks the item bit and schedules a rebind. */
    public abstract void setItem(WardUI item);

    public static RadioItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.ward_list_item, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
