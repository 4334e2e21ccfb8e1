package app.chat.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * Base for a binding with a title text and a floating action button.
 */
public abstract class FabBinding extends androidx.databinding.ViewDataBinding {

    public static final int UNSET = 0;

    public final AppCompatTextView titleText;
    public final FloatingActionButton fab;

    public FabBinding(Object component, View root, AppCompatTextView titleText, FloatingActionButton fab) {
        super(component, root, 0);
        this.titleText = titleText;
        this.fab = fab;
    }

}
