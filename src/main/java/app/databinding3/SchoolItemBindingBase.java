/*
 * Declares an abstract binding for a list row with one TextView, carrying the row's DiningSubtitle
 * and a QuateVelViewModel. Subclasses implement the two setters, and inflate builds an instance
 * from schools_menu_subscribe_item with the default binding component.
 */
package app.databinding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.branelor.app.main.menu.schools.QuateVelViewModel;
import com.branelor.sanardo.R;

import dining.DiningSubtitle;

public abstract class SchoolItemBindingBase extends ViewDataBinding {
    public final TextView textView;
    public DiningSubtitle menuItem;
    public QuateVelViewModel viewModel;

    public SchoolItemBindingBase(Object dataBindingComponent,View view,TextView textView) {
        // One observable slot, id 0, is reserved for subclasses.
        super(dataBindingComponent, view, 1);
        this.textView = textView;
    }

    public abstract void setSchool(DiningSubtitle school);

    public abstract void setViewModel(QuateVelViewModel viewModel);

    /** Inflates a subscribe row (schools_menu_subscribe_item), the row of SelectSchoolsDialogFragment's list. */
    public static SchoolItemBindingBase inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // attachToRoot follows the LayoutInflater rule: when true the row is added to root, which
        // must then be non-null.
        return ViewDataBinding.inflateInternal(inflater, R.layout.schools_menu_subscribe_item, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
