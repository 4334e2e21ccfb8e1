package app.databinding3;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.branelor.app.home.ui.HomeViewModel;

import callback.ClickListener;
import click.ClickCallback;
import dining.DiningSubtitle;
import dining.DiningTitle;
import feed.FeedItemType;
import navigation.Navigator;

/**
 * Binds the home content block; a click opens the first EVENTS section of the current
 * organization.
 */
public final class HomeContentBindingImpl extends HomeContentBinding implements ClickListener {

    public final ClickCallback mCallback0;
    public long mDirtyFlags = -1L;

    public HomeContentBindingImpl(View root) {
        this(root, A(root, 1, null, (android.util.SparseIntArray) null));

    }

    private HomeContentBindingImpl(View root, Object[] bindings) {
        super(null, root, (ConstraintLayout) bindings[0]);

        this.root.setTag(null);
        root.setTag(com.branelor.sanardo.R.id.dataBinding, this);
        mCallback0 = new ClickCallback(1, 2, this);
      v();
    }

    @Override
    public final boolean E(int localFieldId, int fieldId, Object object) {
        return false;
    }

    @Override
    public final void setViewModel(HomeViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        g(47);
        super.G();
    }

    @Override
    public final void h() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        // Bit 0x2 is the full-bind flag; only then is the listener attached.
        if ((dirtyFlags & 0x2L) != 0) {

            this.root.setOnClickListener(this.mCallback0);
        }
    }
    // callback impls
    @Override
    public final void onClick(int sourceId) {
        // Trigger onClick

        HomeViewModel viewModel = this.viewModel;
        java.lang.Long section = null;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {

            Navigator navigator = viewModel.navigator;
            // Reads the live data's current value at click time, which may be null before the
            // organization loads.
            DiningSubtitle organizationState = (DiningSubtitle) viewModel.organizationState.d();
            if (organizationState != null) {
                java.lang.Iterable<DiningTitle> titles = organizationState.titles;
                if (titles != null) {
                    // first section of type EVENTS, if any
                    DiningTitle eventsTitle = null;
                    // Takes the first EVENTS entry; later matches are ignored.
                    for (DiningTitle title : titles) {
                        if (title.type == FeedItemType.EVENTS) {
                            eventsTitle = title;
                            break;
                        }
                    }
                    if (eventsTitle != null) {
                        section = eventsTitle.id;
                    }
                }
            }
            // The section is null when there is no state, no titles or no EVENTS entry; the
            // conversion call still runs, so navigation always happens once a view model is set.
            Navigator.openSection(navigator, com.bumptech.glide.d_2.P(section), null, null, 6);
        }
    }
    // Instance Functions
	@Override
	public final boolean o() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
	@Override
    public final void v() {
        synchronized(this) {
            // Bit 0x2 marks everything for the next bind pass.
            mDirtyFlags = 0x2L;
        }
        super.G();
    }
}
