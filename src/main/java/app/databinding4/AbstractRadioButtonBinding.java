/*
 * Abstract data-binding holder for R.layout.single_option_list_item, exposing its one
 * MaterialRadioButton as radioButton; unlike the checkbox holders it keeps no item and declares no
 * setter.
 */
package app.databinding4;

import android.view.View;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.branelor.sanardo.R;

public abstract class AbstractRadioButtonBinding extends ViewDataBinding {
    public static final int DEFAULT_VALUE;
    public final com.google.android.material.radiobutton.MaterialRadioButton radioButton;

    static {
        DEFAULT_VALUE = 0;
    }

    public AbstractRadioButtonBinding(Object _bindingComponent, View _root
        , com.google.android.material.radiobutton.MaterialRadioButton radioButton
    ) {
        super(_bindingComponent, _root, 0);
        this.radioButton = radioButton;
    }

    public static AbstractRadioButtonBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // The result is cast to this type, so the binding generated for that layout must extend
        // this class.
        return DataBindingUtil.inflate(inflater, R.layout.single_option_list_item, root, attachToRoot);
    }
}
