/*
 * Keeps the toolbar subtitle in step with the view model's organization state and wires
 * pull-to-refresh retries to the view model. executeBindings registers the state LiveData in
 * observed slot 0 and reads its current subtitle. When that LiveData changes, onFieldChange sets
 * bit 0x1 and the next rebind repeats the read. invalidateAll sets 0x4, which also installs the
 * retry listener, and onRetry forwards each retry to viewModel.retryHandler.
 */
package app.databinding3;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.branelor.app.home.combined.ui.ValsaLinViewModel;
import com.branelor.core_ui.customviews.PermissionEmbedded;
import com.google.android.material.textview.MaterialTextView;

import adapters.BindingAdapters;
import callback.RetryCallback;
import callback.RetryListener;
import kotlin.Unit;
import dining.DiningSubtitle;

public final class ValsaLinBindingImpl extends ValsaLinBinding implements RetryListener {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(com.branelor.sanardo.R.id.toolbar, 3);
        sViewsWithIds.put(com.branelor.sanardo.R.id.notification_permission, 4);
        sViewsWithIds.put(com.branelor.sanardo.R.id.rv_combine_feed_list, 5);
        sViewsWithIds.put(com.branelor.sanardo.R.id.tv_live_feed_no_posts, 6);
    }

    public final RetryCallback mCallback21;
    public long mDirtyFlags = -1L;

    public ValsaLinBindingImpl(View root) {
        this(root, mapBindings(null, root, 7, null, sViewsWithIds));

    }

    private ValsaLinBindingImpl(View root, Object[] bindings) {
        // Slot 1 is the toolbar and slot 2 the refresh layout; the permission view, the list and
        // the subtitle view come from the id-mapped slots 4, 5 and 6.
        super(null, root, (Toolbar) bindings[1], (PermissionEmbedded) bindings[4], (RecyclerView) bindings[5], (SwipeRefreshLayout) bindings[2], (MaterialTextView) bindings[6]);

        this.toolbar.setTag(null);
        ((CoordinatorLayout) bindings[0]).setTag(null);
        this.refreshLayout.setTag(null);
        root.setTag(com.branelor.sanardo.R.id.dataBinding, this);
        // Built before invalidateAll so the requested rebind can install it.
        mCallback21 = new RetryCallback(0, this);
      invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only observed field: the organization state LiveData registered in
        // executeBindings.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelOrganizationState((LiveData) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelOrganizationState(LiveData ViewModelOrganizationState, int fieldId) {
        // A whole-object change (field id 0) sets bit 0x1 and returns true, so the library
        // schedules a rebind; other ids are ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copy and clear the flags under the lock; changes during the pass wait for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LiveData organizationState = null;
        DiningSubtitle viewModelOrganizationStateD = null;
        java.lang.String viewModelOrganizationStateDSubtitle = null;
        ValsaLinViewModel viewModel = this.viewModel;

        // 0x7 accepts both a state change (0x1) and invalidateAll (0x4), so either one re-reads
        // the subtitle.
        if ((dirtyFlags & 0x7L) != 0) {


                if (viewModel != null) {
                    // read viewModel.organizationState
                    organizationState = viewModel.getOrganizationState();
                }
            // Registering null drops the earlier observer, so a rebind after viewModel is replaced
            // or cleared moves the observation; the LiveData is observed only while the binding
            // has a lifecycle owner.
            updateLiveDataRegistration(0, organizationState);


                if (organizationState != null) {
                    // read viewModel.organizationState.d()
                    viewModelOrganizationStateD = (DiningSubtitle) organizationState.getValue();
                }


                // A missing view model, LiveData or value leaves the subtitle null, which clears
                // the toolbar subtitle.
                if (viewModelOrganizationStateD != null) {
                    // read viewModel.organizationState.d().subtitle
                    viewModelOrganizationStateDSubtitle = viewModelOrganizationStateD.getSubtitle();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            this.toolbar.setSubtitle(viewModelOrganizationStateDSubtitle);
        }
        // The retry listener is installed only on invalidateAll's 0x4 bit.
        if ((dirtyFlags & 0x4L) != 0) {

            BindingAdapters.setOnRetryClickListener(this.refreshLayout, this.mCallback21);
        }
    }
    // callback impls
    @Override
    public final Unit onRetry() {
        // Trigger onRetry

        ValsaLinViewModel viewModel = this.viewModel;
        boolean viewModelNotNull = viewModel != null;
        // Retries with no view model are ignored; either way the method returns null.
        if (viewModelNotNull) {



            viewModel.retryHandler.onRetry.invoke();
        }
        return null;
    }
    // Instance Functions
	@Override
	public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
	@Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Variables are set through the typed setters; none is known by id here.
        return false;
    }
}
