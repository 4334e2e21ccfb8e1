/*
 * Declares the instructions_dialog views as fields, with no variables, so the dialog sets their
 * text and listeners itself. inflate goes through inflateInternal with the default component, so
 * it returns the binding class this layout maps to.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.branelor.sanardo.R;

/** Binding of instructions_dialog: no variables, only the views InstructionDialog fills in. */
public abstract class InstructionDialogBinding extends ViewDataBinding {
    public final Button btnPrimary;
    public final Button btnSecondary;
    public final TextView tvBody;
    public final TextView tvMessage;

    protected InstructionDialogBinding(Object component, View root, int localFieldCount, Button btnPrimary, Button btnSecondary, TextView tvBody, TextView tvMessage) {
        super(component, root, localFieldCount);
        this.btnPrimary = btnPrimary;
        this.btnSecondary = btnSecondary;
        this.tvBody = tvBody;
        this.tvMessage = tvMessage;
    }

    public static InstructionDialogBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // The default component is whichever one DataBindingUtil.setDefaultComponent last set, or
        // null if none was set.
        return ViewDataBinding.inflateInternal(inflater, R.layout.instructions_dialog, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
