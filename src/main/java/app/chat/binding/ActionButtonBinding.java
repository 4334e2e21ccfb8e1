/*
 * Abstract data binding that exposes one MaterialButton from its layout; a subclass finds the
 * views and hands the button to this constructor, and inflate builds a binding from a
 * LayoutInflater.
 */
package app.chat.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.branelor.sanardo.R;
import com.google.android.material.button.MaterialButton;
import androidx.databinding.ViewDataBinding;

public abstract class ActionButtonBinding extends ViewDataBinding {

    public static final int UNSET = 0;

    public final MaterialButton actionButton;

    public ActionButtonBinding(Object component, View root, MaterialButton actionButton) {
        super(component, root, 0);
        this.actionButton = actionButton;
    }


    /** The remove-my-flag sheet (fragment_remove_message_flag_bottom_sheet_dialog; RemoveFlagBinding). */
    public static ActionButtonBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // A null component means the default binding component; the cast throws ClassCastException
        // if the binding class made for that layout does not extend this one.
        return (ActionButtonBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_remove_message_flag_bottom_sheet_dialog, root, attachToRoot, null);
    }
}
