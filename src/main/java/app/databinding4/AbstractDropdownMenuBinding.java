/*
 * Declares the view references and the dropdown-state variable for a question row built from
 * R.layout.form_question_multiple_option_item, and leaves to a subclass how the state reaches
 * those views. A subclass looks the views up, passes them to the constructor and implements
 * setDropdownState. inflate creates the row through DataBindingUtil.
 */
package app.databinding4;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputLayout;

import androidx.databinding.ViewDataBinding;

import app.questionnaire.DropdownState;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import com.branelor.sanardo.R;

public abstract class AbstractDropdownMenuBinding extends ViewDataBinding {
    public static final int NONE = 0;
    public final LinearLayout container;
    public final AutoCompleteTextView dropdownMenu;
    public final View divider;
    public final RecyclerView options;
    public final TextInputLayout menuLayout;
    public final TextView labelView;
    public final TextView headerView;
    public final AppCompatTextView questionsCounter;
    public DropdownState dropdownState;

    public AbstractDropdownMenuBinding(Object b, View root, LinearLayout container2, AutoCompleteTextView dropdownMenu2, TextInputLayout menuLayout2, RecyclerView options2, AppCompatTextView questionsCounter2, View divider2, TextView labelView2, TextView headerView2) {
        // The last argument is the count of observed local fields. Zero means no field listeners
        // are set up, so only the typed setter drives updates.
        super(b, root, 0);
        this.container = container2;
        this.dropdownMenu = dropdownMenu2;
        this.menuLayout = menuLayout2;
        this.options = options2;
        this.questionsCounter = questionsCounter2;
        this.divider = divider2;
        this.labelView = labelView2;
        this.headerView = headerView2;
    }

    /**
     * DropdownMenuBinding stores the state, marks it dirty, notifies a property change and
     * schedules a rebind.
     */
    public abstract void setDropdownState(DropdownState dropdownState);

    /**
     * DataBindingUtil builds whatever binding its mapper holds for this layout and casts it to
     * this type. With attachToRoot false, adding the row to root is left to the caller, as with
     * LayoutInflater.
     */
    public static AbstractDropdownMenuBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.form_question_multiple_option_item, root, attachToRoot);
    }
}
