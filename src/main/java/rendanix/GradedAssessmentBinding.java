/*
 * Base data binding for the graded assessment screen. It exposes the screen's list and toolbar and
 * holds the AssessmentUInfo and view model that the layout binds to.
 */
package rendanix;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import assessment2.AssessmentUInfo;

import com.branelor.rooms.assessments.graded_view.GradedAssessmentViewModel;
import com.google.android.material.appbar.MaterialToolbar;

public abstract class GradedAssessmentBinding extends ViewDataBinding {

    public final RecyclerView listView;
    public final MaterialToolbar toolbar;
    public AssessmentUInfo gradedData;
    public GradedAssessmentViewModel viewModel;

    public GradedAssessmentBinding(final Object object, final View view, final RecyclerView listView, final MaterialToolbar toolbar) {
        // One local field slot is reserved, unlike the row bindings that pass 0, so a single
        // observable value can be tracked.
        super(object, view, 1);
        this.listView = listView;
        this.toolbar = toolbar;
    }

    /** The screen's title view: the toolbar, whose title the binding sets. */
    public MaterialToolbar getTitleView() {
        return toolbar;
    }
}
