package app.databinding4;

import android.view.View;

/**
 * Base for a radio-button row; it has no bound item.
 */
public abstract class AbstractRadioButtonBinding extends androidx.databinding.ViewDataBinding {
    public static final int DEFAULT_VALUE;
    public final com.google.android.material.radiobutton.MaterialRadioButton radioButton;

    static {
        DEFAULT_VALUE = 0;
    }

    /**
     * _bindingComponent comes first, before the root.
     */
    public AbstractRadioButtonBinding(Object _bindingComponent, View _root
        , com.google.android.material.radiobutton.MaterialRadioButton radioButton
    ) {
        super(_bindingComponent, _root, 0);
        this.radioButton = radioButton;
    }

    public static AbstractRadioButtonBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return androidx.databinding.DataBindingUtil.inflate(inflater, com.branelor.sanardo.R.layout.single_option_list_item, root, attachToRoot);
    }
}
