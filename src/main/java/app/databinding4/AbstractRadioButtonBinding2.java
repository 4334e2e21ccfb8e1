package app.databinding4;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.radiobutton.MaterialRadioButton;

/**
 * Base for a row holding a single radio button. The subclass does all of the binding.
 */
public abstract class AbstractRadioButtonBinding2 extends ViewDataBinding {
    public static final int NONE = 0;
    public final MaterialRadioButton radioButton;

    public AbstractRadioButtonBinding2(Object b, View root, MaterialRadioButton radioButton2) {
        super(b, root, 0);
        this.radioButton = radioButton2;
    }

    public static AbstractRadioButtonBinding2 inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return androidx.databinding.DataBindingUtil.inflate(inflater, com.branelor.sanardo.R.layout.single_selection_item, root, attachToRoot);
    }
}
