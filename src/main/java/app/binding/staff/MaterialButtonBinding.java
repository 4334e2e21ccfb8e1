/*
 * Abstract holder for a layout whose only bound view is a Material button, plus a text resource id
 * that the subclass applies to it.
 */
package app.binding.staff;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

public abstract class MaterialButtonBinding extends ViewDataBinding {
    public static final int NO_FLAGS = 0;
    public final MaterialButton button;
    public int textRes;

    public MaterialButtonBinding(Object bindingComponent, View view, MaterialButton materialButton) {
        super(bindingComponent, view, 0);
        this.button = materialButton;
    }
}
