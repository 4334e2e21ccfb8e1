package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.branelor.sanardo.R;

/** Binding of branelor_switch: no variables, only the title BranelorSwitch fills in. */
public abstract class SwitchBinding extends ViewDataBinding {
    public final TextView switchTitle;

    protected SwitchBinding(Object component, View root, int localFieldCount, TextView switchTitle) {
        super(component, root, localFieldCount);
        this.switchTitle = switchTitle;
    }

    public static SwitchBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.branelor_switch, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
