/*
 * Declares the two schools_menu_subscribe views, an ImageView and a RecyclerView, with no
 * variables. The two inflate overloads differ only in the parent: the one-argument form inflates
 * with no parent and does not attach, while the other takes a parent and whether to attach to it.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.branelor.sanardo.R;

/** Binding of schools_menu_subscribe (SelectSchoolsDialogFragment): no variables, the close button and the school list. */
public abstract class SchoolsMenuSubscribeBinding extends ViewDataBinding {
    public final ImageView plus;
    public final RecyclerView subscribe;

    protected SchoolsMenuSubscribeBinding(Object component, View root, int localFieldCount, ImageView plus, RecyclerView subscribe) {
        super(component, root, localFieldCount);
        this.plus = plus;
        this.subscribe = subscribe;
    }

    public static SchoolsMenuSubscribeBinding inflate(LayoutInflater inflater) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.schools_menu_subscribe, null, false, DataBindingUtil.getDefaultComponent());
    }

    public static SchoolsMenuSubscribeBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.schools_menu_subscribe, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
