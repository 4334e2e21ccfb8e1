package app.databinding4;

import android.view.View;

import androidx.databinding.r_2;

import com.google.android.material.radiobutton.MaterialRadioButton;

/**
 * Base for a row holding a single radio button. The subclass does all of the binding.
 */
public abstract class AbstractRadioButtonBinding2 extends r_2 {
    public static final int NONE = 0;
    public final MaterialRadioButton radioButton;

    public AbstractRadioButtonBinding2(Object b, View root, MaterialRadioButton radioButton2) {
        super(0, root, b);
        this.radioButton = radioButton2;
    }
}
