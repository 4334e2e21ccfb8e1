package app.binding.submit;

import android.view.View;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.branelor.rooms.assessments.submit_view.SubmitAssessmentViewModel;

/**
 * Spinner question binding with an included header, a choices list and a spinner; only the header
 * is observed.
 */
public abstract class SubmitSpinnerBinding extends ViewDataBinding {
    public static final int NO_FLAGS = 0;
    public final RecyclerView choicesList;
    public final SubmitQuestionHeaderBinding headerBinding;
    public final AppCompatSpinner spinner;
    public SubmitAssessmentViewModel viewModel;

    public SubmitSpinnerBinding(Object bindingComponent, View view, SubmitQuestionHeaderBinding submitQuestionHeaderBinding, RecyclerView recyclerView, AppCompatSpinner appCompatSpinner) {
        super(1, view, bindingComponent);
        this.headerBinding = submitQuestionHeaderBinding;
        this.choicesList = recyclerView;
        this.spinner = appCompatSpinner;
    }
}
