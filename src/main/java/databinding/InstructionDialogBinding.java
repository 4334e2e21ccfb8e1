package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.branelor.sanardo.R;

/** View binding of instruction_dialog. */
public final class InstructionDialogBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final Button btnPrimary;
    public final Button btnSecondary;
    public final TextView tvBody;
    public final TextView tvMessage;

    private InstructionDialogBinding(LinearLayout rootView, Button btnPrimary, Button btnSecondary, TextView tvBody, TextView tvMessage) {
        this.rootView = rootView;
        this.btnPrimary = btnPrimary;
        this.btnSecondary = btnSecondary;
        this.tvBody = tvBody;
        this.tvMessage = tvMessage;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static InstructionDialogBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.instruction_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static InstructionDialogBinding bind(View rootView) {
        int id = R.id.btn_primary;
        Button btnPrimary = ViewBindings.findChildViewById(rootView, id);
        if (btnPrimary != null) {
            id = R.id.btn_secondary;
            Button btnSecondary = ViewBindings.findChildViewById(rootView, id);
            if (btnSecondary != null) {
                id = R.id.tv_body;
                TextView tvBody = ViewBindings.findChildViewById(rootView, id);
                if (tvBody != null) {
                    id = R.id.tv_message;
                    TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
                    if (tvMessage != null) {
                        return new InstructionDialogBinding((LinearLayout) rootView, btnPrimary, btnSecondary, tvBody, tvMessage);
                    }
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
