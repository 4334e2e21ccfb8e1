/*
 * Drives the submit-assessment screen from its view model: the submit button's visibility, enabled
 * state and click, the wait indicator, and the toolbar's title and navigation. Each of the view
 * model's three LiveData sources sets its own dirty bit through onFieldChange. executeBindings
 * then reads and re-registers only the sources whose bit, or the full-pass bit, is set, and
 * updates just the views they drive. Both clicks come back to onClick, which forwards them to the
 * view model.
 */
package app.binding.submit;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import actions.SubmitViewActions;
import adapters.BindingAdapters;
import app.binding.callbacks.ActionClickListener;
import app.core.Resource2;

import com.branelor.core_ui.customviews.WaitProgress;
import com.branelor.rooms.assessments.submit_view.SubmitAssessmentViewModel;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;

import java.util.List;

public final class SubmitAssessmentBinding extends SubmitAssessmentBaseBinding implements SubmitViewActions {
    /**
     * Only slots 4 to 6 are found by id. Slot 0 is the root, and slots 1 to 3 are the toolbar, the
     * submit button and the wait indicator, whose tags the constructor clears once they are bound.
     */
    public static final SparseIntArray sViewsWithIds;
    public final ActionClickListener submitClickListener;
    public final ActionClickListener navigationClickListener;
    /**
     * Bits: 1 saved answers, 2 loading state, 4 unsaved changes, 32 full pass. Bits 8 and 16 are
     * tested in executeBindings, but this class sets neither.
     */
    public long mDirtyFlags;
    public final MaterialButton mboundView2;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(com.branelor.sanardo.R.id.appBarLayout, 4);
        sViewsWithIds.put(com.branelor.sanardo.R.id.nestedScrollView, 5);
        sViewsWithIds.put(com.branelor.sanardo.R.id.rv_questions, 6);
    }

    public SubmitAssessmentBinding(View view) {
        this(view, ViewDataBinding.mapBindings(null, view, 7, null, sViewsWithIds));
    }

    private SubmitAssessmentBinding(View view, Object[] list) {
        super(null, view, (NestedScrollView) list[5], (WaitProgress) list[3], (RecyclerView) list[6], (MaterialToolbar) list[1]);
        this.mDirtyFlags = -1L;
        // type check on the app bar, which is not kept as a field
        AppBarLayout appBarLayout = (AppBarLayout) list[4];
        ((FrameLayout) list[0]).setTag(null);
        MaterialButton materialButton = (MaterialButton) list[2];
        this.mboundView2 = materialButton;
        materialButton.setTag(null);
        this.loadingIndicator.setTag(null);
        this.toolbar.setTag(null);
        view.setTag(com.branelor.sanardo.R.id.dataBinding, this);
        // The 1 and 2 are the source ids that onClick switches on, and both listeners call back
        // into this binding.
        this.navigationClickListener = new ActionClickListener(1, 20, this);
        this.submitClickListener = new ActionClickListener(2, 20, this);
        // Replaces the -1 above with bit 32 alone, so the first pass runs every step, including
        // the listener wiring.
        invalidateAll();
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, Object variable, int variableId) {
        boolean changed = false;
        // Local field ids follow the registration calls in executeBindings: 0 saved answers, 1
        // loading state, 2 unsaved changes. Any other id is ignored.
        if (localFieldId != 0) {
            if (localFieldId != 1) {
                if (localFieldId != 2) {
                    return false;
                }
                LiveData hasUnsavedChanges = (LiveData) variable;
                return onChangeViewModelHasUnsavedChanges(variableId);
            }
            LiveData loadingState = (LiveData) variable;
            return onChangeViewModelLoadingState(variableId);
        }
        LiveData savedAnswers = (LiveData) variable;
        // Only change id 0 marks the bit. Any other id returns false and leaves the flags as they
        // were.
        if (variableId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
                changed = true;
            }
        }
        return changed;
    }

    public final boolean onChangeViewModelHasUnsavedChanges(int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 4L;
        }
        return true;
    }

    public final boolean onChangeViewModelLoadingState(int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2L;
        }
        return true;
    }

    @Override
    public final void executeBindings() {
        long j;
        boolean setUpList;
        Boolean bool5;
        synchronized (this) {
            j = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        String str = this.title;
        SubmitAssessmentViewModel viewModel = this.viewModel;
        // No step here sets bit 8, and title has no setter, so a new title reaches the toolbar on
        // a pass with bit 32, such as after invalidateAll.
        long bit = j & 40;
        boolean z2 = false;
        // 55 is 1|2|4|16|32, so no view model read happens unless a data bit or the full-pass bit
        // is set.
        if ((j & 55) != 0) {
            if ((j & 49) != 0) {
                LiveData savedAnswers = viewModel != null ? viewModel.getSavedAnswers() : null;
                // Re-registering on each read moves the observer to whatever LiveData the current
                // view model returns, and drops it when the view model is null.
                updateLiveDataRegistration(0, savedAnswers);
                List list = savedAnswers != null ? (List) savedAnswers.getValue() : null;
                // A null list counts as not empty, so the submit button is hidden only when the
                // saved answers hold an empty list. With no view model, for example, this gives
                // true.
                setUpList = !(list != null ? list.isEmpty() : false);
            } else {
                setUpList = false;
            }
            if ((j & 50) != 0) {
                LiveData loadingState = viewModel != null ? viewModel.getLoadingState() : null;
                updateLiveDataRegistration(1, loadingState);
                Resource2 resource = loadingState != null ? (Resource2) loadingState.getValue() : null;
                if (resource != null) {
                    bool5 = (Boolean) resource.getData();
                } else {
                    bool5 = null;
                }
            } else {
                bool5 = null;
            }
            if ((j & 52) != 0) {
                LiveData hasUnsavedChanges = viewModel != null ? viewModel.getHasUnsavedChanges() : null;
                updateLiveDataRegistration(2, hasUnsavedChanges);
                Boolean bool = hasUnsavedChanges != null ? (Boolean) hasUnsavedChanges.getValue() : null;
                // safeUnbox turns null into false, so the submit button stays disabled until the
                // LiveData holds true.
                z2 = ViewDataBinding.safeUnbox(bool);
            }
        } else {
            bool5 = null;
            setUpList = false;
        }
        if ((j & 52) != 0) {
            this.mboundView2.setEnabled(z2);
        }
        if ((j & 49) != 0) {
            BindingAdapters.setVisible(this.mboundView2, setUpList);
        }
        if ((j & 32) != 0) {
            this.mboundView2.setOnClickListener(submitClickListener);
            this.toolbar.setNavigationOnClickListener(navigationClickListener);
        }
        // Example: a loading-state change alone leaves j at 2. Only the tests against 55 and 50
        // pass, so only the wait indicator is updated, and the button and toolbar are left
        // untouched.
        if ((j & 50) != 0) {
            BindingAdapters.setVisible(this.loadingIndicator, bool5);
        }
        if (bit != 0) {
            this.toolbar.setTitle(str);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 32L;
        }
        requestRebind();
    }

    // The title and the view model are set through the base's fields; none is known by id here.
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    /** The toolbar's back (1) goes through the view model's leave check, the submit button (2) asks to confirm. */
    @Override
    public final void onClick(int sourceId) {
        SubmitAssessmentViewModel viewModel = this.viewModel;
        if (viewModel == null) {
            return;
        }
        switch (sourceId) {
            case 1: viewModel.validateAndSubmit(); break;
            case 2: viewModel.openSubmitDialog(); break;
        }
    }
}
