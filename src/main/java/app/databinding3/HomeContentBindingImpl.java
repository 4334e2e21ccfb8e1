/*
 * Binds the home-content root so that a tap navigates to the first EVENTS section of the current
 * organization state. The constructor maps one view, builds the click listener around this binding
 * and calls invalidateAll, which sets dirty bit 0x2. executeBindings then attaches that listener
 * to the root. setViewModel stores the model and sets bit 0x1, which executeBindings never tests,
 * so onClick reads the model at tap time instead of binding it into views.
 */
package app.databinding3;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.branelor.app.home.ui.HomeViewModel;

import app.binding.listeners.OnClickCallback;
import app.binding.callbacks.ActionClickListener;
import dining.DiningSubtitle;
import dining.DiningTitle;
import feed.FeedItemType;
import app.schools.select.SchoolsRepository;
import android.util.SparseIntArray;

public final class HomeContentBindingImpl extends HomeContentBinding implements OnClickCallback {

    /**
     * Built once in the constructor with this binding as its callback, and reused by every rebind.
     */
    public final ActionClickListener mCallback0;
    public long mDirtyFlags = -1L;

    public HomeContentBindingImpl(View root) {
        this(root, mapBindings(null, root, 1, null, (SparseIntArray) null));

    }

    private HomeContentBindingImpl(View root, Object[] bindings) {
        super(null, root, (ConstraintLayout) bindings[0]);

        this.root.setTag(null);
        root.setTag(com.branelor.sanardo.R.id.dataBinding, this);
        // Must exist before invalidateAll, because the rebind it requests attaches this listener.
        mCallback0 = new ActionClickListener(1, 2, this);
      invalidateAll();
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void setViewModel(HomeViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Announces property id 47 before asking for a rebind.
        notifyPropertyChanged(47);
        requestRebind();
    }

    @Override
    protected final void executeBindings() {
        long dirtyFlags = 0;
        // Copy and clear the flags under the lock so that changes made during this pass are kept
        // for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        // Only invalidateAll's 0x2 reattaches the listener; 0x1 from setViewModel is cleared
        // without touching the view.
        if ((dirtyFlags & 0x2L) != 0) {

            this.root.setOnClickListener(this.mCallback0);
        }
    }
    // callback impls
    @Override
    public final void onClick(int sourceId) {
        // Trigger onClick

        HomeViewModel viewModel = this.viewModel;
        // Stays null when the state, its sections or an EVENTS section is missing, and is still
        // handed on in those cases.
        java.lang.Long section = null;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {

            SchoolsRepository navigator = viewModel.getNavigator();
            DiningSubtitle organizationState = (DiningSubtitle) viewModel.getOrganizationState().getValue();
            if (organizationState != null) {
                java.lang.Iterable<DiningTitle> titles = organizationState.getSections();
                if (titles != null) {
                    // first section of type EVENTS, if any
                    DiningTitle eventsTitle = null;
                    // Takes the first match only; for example, sections [LIVE_FEED, EVENTS id 7,
                    // EVENTS id 9] give section 7.
                    for (DiningTitle title : titles) {
                        if (title.getType() == FeedItemType.EVENTS) {
                            eventsTitle = title;
                            break;
                        }
                    }
                    if (eventsTitle != null) {
                        section = eventsTitle.getId();
                    }
                }
            }
            // Runs even when organizationState is null, so navigation then goes ahead with a null
            // section passed to d_2.P.
            navigator.selectSection(com.bumptech.glide.d_2.P(section), null, null);
        }
    }
    // Instance Functions
	@Override
	public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
	@Override
    public final void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Variables are set through the typed setters; none is known by id here.
        return false;
    }
}
