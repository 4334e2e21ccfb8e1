/*
 * Abstract binding for the submit-assessment screen. It holds the scroll view, the wait indicator,
 * the question list and the toolbar, plus two plain fields, the view model and a toolbar title,
 * that the concrete binding reads on each pass.
 */
package app.binding.submit;

import android.view.View;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.branelor.core_ui.customviews.WaitProgress;
import com.branelor.rooms.assessments.submit_view.SubmitAssessmentViewModel;
import com.google.android.material.appbar.MaterialToolbar;

public abstract class SubmitAssessmentBaseBinding extends ViewDataBinding {
    public SubmitAssessmentBaseBinding(Object binding, View root, NestedScrollView scrollView, WaitProgress loadingIndicator, RecyclerView questions, MaterialToolbar toolbar) {
        // Three observed local fields, one for each of the view model's LiveData sources that the
        // concrete binding registers under ids 0 to 2.
        super(binding, root, 3);
        this.scrollView = scrollView;
        this.loadingIndicator = loadingIndicator;
        this.questionList = questions;
        this.toolbar = toolbar;
    }

    public final NestedScrollView scrollView;
    public final WaitProgress loadingIndicator;
    public final RecyclerView questionList;
    public final MaterialToolbar toolbar;
    public SubmitAssessmentViewModel viewModel;
    public String title;
}
