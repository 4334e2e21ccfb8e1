/*
 * Binds the submission history layout and wires the toolbar's navigation button to the view model.
 * The constructor maps the tree into a five-slot array, passes the list and toolbar up, and
 * creates one ActionClickListener that calls back into onClick; invalidateAll sets bit 2, and
 * executeBindings attaches the listener only when that bit is set.
 */
package app.submit_assignment.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.callbacks.ActionClickListener;
import app.ui.NavigationViewModel;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import listeners.BindingCallback;
import com.branelor.sanardo.R;

public final class SubmissionHistoryBindingImpl extends SubmissionHistoryBinding implements BindingCallback {
    /**
     * Only views found by id are listed; slot 0, the root, and slot 1, the toolbar, are not.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final ActionClickListener navigationClickListener;
    public long dirtyFlags = -1;

    static {
        sViewsWithIds.put(R.id.appBarLayout, 2);
        sViewsWithIds.put(R.id.cl_assignment_details, 3);
        sViewsWithIds.put(R.id.rv_submission_history, 4);
    }

    public SubmissionHistoryBindingImpl(View view) {
        // 5 is the array size, covering slots 0 to 4.
        this(view, mapBindings(null, view, 5, null, sViewsWithIds));
    }

    // Receives the views mapped from the layout so they can be handed to the base binding.
    private SubmissionHistoryBindingImpl(View view, Object[] objArr) {
        // The list comes from slot 4, rv_submission_history, and the toolbar from slot 1.
        super(null, view, (RecyclerView) objArr[4], (MaterialToolbar) objArr[1]);
        // Views of the layout that this binding keeps no field for.
        AppBarLayout appBarLayout = (AppBarLayout) objArr[2];
        ConstraintLayout assignmentDetailsLayout = (ConstraintLayout) objArr[3];
        ((CoordinatorLayout) objArr[0]).setTag(null);
        this.toolbar.setTag(null);
        view.setTag(com.branelor.sanardo.R.id.dataBinding, this);
        // Takes this binding as its callback, so a toolbar click arrives in onClick below.
        this.navigationClickListener = new ActionClickListener(1, 3, this);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int i, Object obj, int i2) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The view model is set through its field; none is known by id here.
        return false;
    }

    @Override
    public void onClick(int i) {
        // Read at click time, so a view model assigned after binding is still used, and a click
        // does nothing while the field is null.
        NavigationViewModel navigationViewModel = this.viewModel;
        if ((navigationViewModel != null ? 1 : 0) != 0) {
            navigationViewModel.navigateUp();
        }
    }

    @Override
    public void executeBindings() {
        long j;
        synchronized (this) {
            j = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Only invalidateAll sets bit 2, so the listener is attached on the first rebind (2 & 2 =
        // 2) and again after each full invalidation.
        if ((j & 2) != 0) {
            this.toolbar.setNavigationOnClickListener(this.navigationClickListener);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2;
        }
        requestRebind();
    }
}
