package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.branelor.sanardo.R;

/**
 * Binding of branelor_switch: no variables; the title BranelorSwitch fills in, and the two labels
 * and the sliding indicator the two-label toggle (ClickHandler 15 and its animator listeners)
 * drives.
 */
public abstract class SwitchBinding extends ViewDataBinding {
    public final TextView endLabel;
    public final View selectionIndicator;
    public final TextView startLabel;
    public final TextView switchTitle;

    protected SwitchBinding(Object component, View root, int localFieldCount, TextView endLabel, View selectionIndicator, TextView startLabel, TextView switchTitle) {
        super(component, root, localFieldCount);
        this.endLabel = endLabel;
        this.selectionIndicator = selectionIndicator;
        this.startLabel = startLabel;
        this.switchTitle = switchTitle;
    }

    public static SwitchBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.branelor_switch, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
