/*
 * Base binding of the unread separator row, with no views or variables of its own. inflate passes
 * a null binding component to inflateInternal and casts the result to this type.
 */
package app.chat.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import com.branelor.sanardo.R;

/** The thread's unread separator row (unread_separator_list_item); it binds no variables. */
public abstract class EmptyStateBinding extends ViewDataBinding {

    public EmptyStateBinding(Object component, View root) {
        // Zero local fields: nothing is observed.
        super(component, root, 0);
    }

    public static EmptyStateBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return (EmptyStateBinding) ViewDataBinding.inflateInternal(inflater, R.layout.unread_separator_list_item, root, attachToRoot, null);
    }
}
