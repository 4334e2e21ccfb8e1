/*
 * Wraps a single MaterialRadioButton from R.layout.single_selection_item with no bound variables;
 * RadioButtonBinding2 maps the button and inflate creates it through DataBindingUtil.
 */
package app.databinding4;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.radiobutton.MaterialRadioButton;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import com.branelor.sanardo.R;

public abstract class AbstractRadioButtonBinding2 extends ViewDataBinding {
    public static final int NONE = 0;
    public final MaterialRadioButton radioButton;

    /**
     * The radio button is the only view held, and zero observed fields are passed to the base.
     */
    public AbstractRadioButtonBinding2(Object b, View root, MaterialRadioButton radioButton2) {
        super(b, root, 0);
        this.radioButton = radioButton2;
    }

    public static AbstractRadioButtonBinding2 inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.single_selection_item, root, attachToRoot);
    }
}
