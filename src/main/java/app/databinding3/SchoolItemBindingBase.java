package app.databinding3;

import android.view.View;
import android.widget.TextView;

import com.branelor.app.main.menu.schools.QuateVelViewModel;

import dining.DiningSubtitle;

/**
 * Binds one school row. menuItem and viewModel stay null until assigned.
 */
public abstract class SchoolItemBindingBase extends androidx.databinding.ViewDataBinding {
    public final TextView textView;
    public DiningSubtitle menuItem;
    public QuateVelViewModel viewModel;

    public SchoolItemBindingBase(Object dataBindingComponent,View view,TextView textView) {
        super(dataBindingComponent, view, 1);
        this.textView = textView;
    }
}
