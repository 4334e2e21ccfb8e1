/*
 * Holds the view references and dropdown-state variable for a multiple-select question row from
 * R.layout.form_question_multiple_select_item, with the choices shown in a RecyclerView instead of
 * a menu. OptionsBinding supplies the mapped views and implements setDropdownState, and inflate
 * creates the row through DataBindingUtil.
 */
package app.databinding4;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.databinding.ViewDataBinding;

import app.questionnaire.DropdownState;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import com.branelor.sanardo.R;

public abstract class AbstractOptionsBinding extends ViewDataBinding {
    public static final int NONE = 0;
    public final ConstraintLayout container;
    public final View divider;
    public final TextView labelView;
    public final TextView headerView;
    public final AppCompatTextView questionsCounter;
    public final RecyclerView optionsList;
    public DropdownState dropdownState;

    public AbstractOptionsBinding(Object b, View root, ConstraintLayout container2, RecyclerView optionsList2, AppCompatTextView questionsCounter2, View divider2, TextView labelView2, TextView headerView2) {
        // Zero observed local fields: the binding reacts only to its typed setter, never to
        // observable field changes.
        super(b, root, 0);
        this.container = container2;
        this.optionsList = optionsList2;
        this.questionsCounter = questionsCounter2;
        this.divider = divider2;
        this.labelView = labelView2;
        this.headerView = headerView2;
    }

    /**
     * Returns the mapper's binding for this layout cast to this type. With attachToRoot false,
     * root only supplies layout params.
     */
    public static AbstractOptionsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.form_question_multiple_select_item, root, attachToRoot);
    }

    public abstract void setDropdownState(DropdownState dropdownState);
}
