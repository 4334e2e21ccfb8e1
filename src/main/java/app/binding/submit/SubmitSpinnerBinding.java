/*
 * Abstract binding for a single-choice question, with the same views as the multiple-choice one:
 * an included header, a RecyclerView of choices and a spinner, plus a view model field assigned
 * directly. One observed local field is reserved for the header binding. getRvChoices returns
 * choicesList.
 */
package app.binding.submit;

import android.view.View;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.branelor.rooms.assessments.submit_view.SubmitAssessmentViewModel;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import com.branelor.sanardo.R;

public abstract class SubmitSpinnerBinding extends ViewDataBinding {
    public static final int NO_FLAGS = 0;
    public final RecyclerView choicesList;
    public final SubmitQuestionHeaderBinding headerBinding;
    public final AppCompatSpinner spinner;
    public SubmitAssessmentViewModel viewModel;

    public SubmitSpinnerBinding(Object bindingComponent, View view, SubmitQuestionHeaderBinding submitQuestionHeaderBinding, RecyclerView recyclerView, AppCompatSpinner appCompatSpinner) {
        super(bindingComponent, view, 1);
        this.headerBinding = submitQuestionHeaderBinding;
        this.choicesList = recyclerView;
        this.spinner = appCompatSpinner;
    }

    public static SubmitSpinnerBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // root supplies layout params and, only when attachToRoot is true, receives the inflated
        // view; the default binding component is used.
        return ViewDataBinding.inflateInternal(inflater, R.layout.question_single_choice_answer, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /** The choices list, under the name the choice holders use. */
    public RecyclerView getRvChoices() {
        return choicesList;
    }
}
