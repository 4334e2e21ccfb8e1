/*
 * Base of the breadcrumb row binding. It holds the separator and title text views and two
 * variables, and leaves both setters to the subclass. inflate goes through inflateInternal with
 * DataBindingUtil's default binding component.
 */
package app.breadcrumb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.branelor.sanardo.R;

import app.breadcrumb.BreadCrumb;

/** Binding of item_bread_crumb: the entry and the separator shown before its title. */
public abstract class BreadCrumbItemBinding extends ViewDataBinding {
    public final TextView separator;
    public final TextView title;
    /**
     * Read back through getItem; mSeparator has no getter here.
     */
    protected BreadCrumb mItem;
    protected String mSeparator;

    protected BreadCrumbItemBinding(Object component, View root, int localFieldCount, TextView separator, TextView title) {
        super(component, root, localFieldCount);
        this.separator = separator;
        this.title = title;
    }

    public BreadCrumb getItem() {
        return mItem;
    }

    public abstract void setItem(BreadCrumb item);

    public abstract void setSeparator(String separator);

    public static BreadCrumbItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Passing the default component lets binding adapters supplied by a component apply to
        // this layout.
        return ViewDataBinding.inflateInternal(inflater, R.layout.item_bread_crumb, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
