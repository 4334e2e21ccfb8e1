/*
 * Abstract binding for the assessment_list_item row, holding its seven views, the AssessmentUI
 * being shown and an optional view model. setItem stores the assessment in bindingComponent and
 * calls invalidateAll so that the concrete binding redraws, and getItem returns that same field.
 */
package app.classwork.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.assignment.AssessmentUI;

import com.branelor.classwork.ui.ClassworkListViewModel;
import com.branelor.core_ui.customviews.ExpandableTextView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.Chip;
import com.google.android.material.textview.MaterialTextView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import com.branelor.sanardo.R;

public abstract class ClassworkDetailBinding extends ViewDataBinding {
    public static final int DEFAULT_ID;
    public final MaterialButton buttonView;
    public final Chip chipView;
    public final MaterialTextView titleView;
    public final ExpandableTextView descriptionView;
    public final MaterialTextView dueDateView;
    public final MaterialTextView teacherView;
    public final TextView instructionsView;
    public AssessmentUI bindingComponent;
    public ClassworkListViewModel viewModel;

    static {
        DEFAULT_ID = 0;
    }

    public ClassworkDetailBinding(Object obj, View view, MaterialButton buttonView, Chip chipView, MaterialTextView titleView, ExpandableTextView descriptionView,
                                  MaterialTextView dueDateView, MaterialTextView teacherView, TextView instructionsView) {
        // 1 is the number of local observable fields the concrete binding may register.
        super(obj, view, 1);
        this.buttonView = buttonView;
        this.chipView = chipView;
        this.titleView = titleView;
        this.descriptionView = descriptionView;
        this.dueDateView = dueDateView;
        this.teacherView = teacherView;
        this.instructionsView = instructionsView;
    }

    public static ClassworkDetailBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Inflation goes through the library's default component, so the binding is built by the
        // generated mapper for this layout.
        return ViewDataBinding.inflateInternal(inflater, R.layout.assessment_list_item, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /** The row's assessment, as the holder sets it: kept in bindingComponent and rebound. */
    public AssessmentUI getItem() {
        return bindingComponent;
    }

    public void setItem(AssessmentUI item) {
        bindingComponent = item;
        // Without invalidateAll, a reused row would keep showing the previous item until some
        // other change forced a rebind.
        invalidateAll();
    }
}
