package app.databinding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.radiobutton.MaterialRadioButton;

import app.ui.model.WardUI;

/**
 * Row with one radio button bound to an item name and a checked flag.
 */
public abstract class RadioItemBinding extends ViewDataBinding {
    public static final int DEFAULT_ID = 0;
    public final MaterialRadioButton radioButton;
    public WardUI item;
    /**
     * Boxed, so null is possible; the subclass turns null into false.
     */
    public Boolean checked;

    public RadioItemBinding(Object obj, View view, MaterialRadioButton materialRadioButton) {
        super(obj, view, 0);
        this.radioButton = materialRadioButton;
    }

    /**
     * Setting this marks the checked bit and schedules a rebind.
     */
    public abstract void setChecked(Boolean bool);

}
