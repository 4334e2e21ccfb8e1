/*
 * Abstract base for the classwork screen binding. It stores the chip, translation image, subtitle,
 * content, list, refresh, tab, header and progress views, plus the ClassworkListViewModel that the
 * implementation reads. It only holds references: ClassworkAssignmentsBindingImpl fills them from
 * its mapped view array and does all of the binding.
 */
package app.classwork.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.branelor.classwork.ui.ClassworkListViewModel;
import com.branelor.core_ui.customviews.WaitListProgress;
import com.google.android.material.chip.Chip;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textview.MaterialTextView;

public abstract class ClassworkListBinding extends ViewDataBinding {

    public final Chip chip;
    public final ImageView translatedByGoogleView;
    public final MaterialTextView subtitleView;
    public final ConstraintLayout contentLayout;
    public final RecyclerView assignmentsView;
    public final SwipeRefreshLayout refreshLayout;
    public final TabLayout tabLayout;
    public final MaterialTextView headerView;
    public final WaitListProgress progressView;

    public ClassworkListViewModel viewModel;

    public ClassworkListBinding(Object obj, View view,
                                Chip chip,
                                ImageView translatedByGoogleUnderAssignmentsListMainAssignmentSecondLine,
                                MaterialTextView studentNameAssignmentSecondLine2,
                                ConstraintLayout scrollLayoutMainAssignment,
                                RecyclerView assignmentsView,
                                SwipeRefreshLayout refreshLayout,
                                TabLayout tabLayout,
                                MaterialTextView noAssignmentsTextViewSecondLine,
                                WaitListProgress waitListProgressAssignment) {
        // 5 reserves local field ids 0 to 4, the ids the implementation passes to
        // updateLiveDataRegistration and handles in onFieldChange.
        super(obj, view, 5);

        // Each view goes to the field at its argument position; the implementation passes array
        // slot 3 as chip, 16 as the translation image, 4 as subtitleView, 6 as contentLayout and 1
        // as headerView.
        this.chip = chip;
        this.translatedByGoogleView = translatedByGoogleUnderAssignmentsListMainAssignmentSecondLine;
        this.subtitleView = studentNameAssignmentSecondLine2;
        this.contentLayout = scrollLayoutMainAssignment;
        this.assignmentsView = assignmentsView;
        this.refreshLayout = refreshLayout;
        this.tabLayout = tabLayout;
        this.headerView = noAssignmentsTextViewSecondLine;
        this.progressView = waitListProgressAssignment;

    }

    /** The new-posts chip: it shows the badge's post count. */
    public Chip getCountView() {
        return chip;
    }
}
