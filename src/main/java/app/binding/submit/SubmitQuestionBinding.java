/*
 * Abstract binding for one choice row that holds a ChoiceItem and a view model; the concrete
 * subclass keeps the check box itself. It observes no local fields. Its constructor takes the view
 * before the binding component.
 */
package app.binding.submit;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.branelor.rooms.assessments.submit_view.SubmitAssessmentViewModel;

import questions.ChoiceItem;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import com.branelor.sanardo.R;

public abstract class SubmitQuestionBinding extends ViewDataBinding {
    public static final int NO_FLAGS = 0;
    public ChoiceItem question;
    public SubmitAssessmentViewModel viewModel;

    public SubmitQuestionBinding(View view, Object bindingComponent) {
        super(bindingComponent, view, 0);
    }

    public abstract void setQuestion(ChoiceItem choiceItem);

    public static SubmitQuestionBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.multi_choice_simple_item, root, attachToRoot);
    }
}
