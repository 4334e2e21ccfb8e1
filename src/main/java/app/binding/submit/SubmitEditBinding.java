/*
 * Abstract binding for a short-answer question: an edit text in a TextInputLayout, a label and an
 * included question header binding, set from a QuestionHeader and a SubmitAssessmentViewModel.
 * Both values have setters, unlike in the long-answer binding, so a new view model also schedules
 * a rebind. One observed local field is reserved for the included header.
 */
package app.binding.submit;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.branelor.rooms.assessments.submit_view.SubmitAssessmentViewModel;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

import questions.QuestionHeader;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import com.branelor.sanardo.R;

public abstract class SubmitEditBinding extends ViewDataBinding {
    public static final int NO_FLAGS = 0;
    public final TextInputEditText editText;
    public QuestionHeader header;
    public final SubmitQuestionHeaderBinding headerBinding;
    public final TextInputLayout inputLayout;
    public final MaterialTextView labelText;
    public SubmitAssessmentViewModel viewModel;

    public SubmitEditBinding(Object bindingComponent, View view, TextInputEditText textInputEditText, SubmitQuestionHeaderBinding submitQuestionHeaderBinding, TextInputLayout textInputLayout, MaterialTextView materialTextView) {
        super(bindingComponent, view, 1);
        this.editText = textInputEditText;
        this.headerBinding = submitQuestionHeaderBinding;
        this.inputLayout = textInputLayout;
        this.labelText = materialTextView;
    }

    public abstract void setHeader(QuestionHeader questionHeader);

    public abstract void setViewModel(SubmitAssessmentViewModel submitAssessmentViewModel);

    public static SubmitEditBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // root supplies layout params and, only when attachToRoot is true, receives the inflated
        // view; the default binding component is used.
        return ViewDataBinding.inflateInternal(inflater, R.layout.question_short_answer, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
