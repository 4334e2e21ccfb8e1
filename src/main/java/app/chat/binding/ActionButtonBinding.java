package app.chat.binding;

import android.view.View;

import com.google.android.material.button.MaterialButton;

/**
 * Base for a binding that exposes a single action button and observes nothing.
 */
public abstract class ActionButtonBinding extends androidx.databinding.ViewDataBinding {

    public static final int UNSET = 0;

    public final MaterialButton actionButton;

    public ActionButtonBinding(Object component, View root, MaterialButton actionButton) {
        super(component, root, 0);
        this.actionButton = actionButton;
    }

}
