/*
 * Binds a ValsaLin entry to a clickable item with an image and a text view, and routes taps into a
 * feed section. setItemState stores the entry and sets bit 0x1, and invalidateAll sets 0x4.
 * executeBindings copies author and content into the two content descriptions when either bit is
 * set, and attaches the click listener only on 0x4. onClick reads the view model's current
 * organization state and opens either the first LIVE_FEED section through d_2.P or, when d_2.R of
 * getValsaLinEnabled() is true, the first COMBINED_FEED section, in both cases passing the entry's
 * id.
 */
package app.databinding3;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.branelor.app.home.ui.HomeViewModel;
import com.google.android.material.textview.MaterialTextView;

import java.util.NoSuchElementException;

import app.binding.listeners.OnClickCallback;
import app.binding.callbacks.ActionClickListener;
import app.school.feed.ValsaLin;
import dining.DiningSubtitle;
import dining.DiningTitle;
import feed.FeedItemType;
import app.schools.select.SchoolsRepository;
import android.util.SparseIntArray;
import androidx.databinding.ViewDataBinding;

public final class HomeEventsItemBindingImpl extends HomeEventsItemBinding implements OnClickCallback {

    public final ActionClickListener mCallback0;
    public long mDirtyFlags = -1L;

    public HomeEventsItemBindingImpl(View root) {
        // Three slots: root at 0, image at 1 and text at 2, matching the casts in the private
        // constructor.
        this(root, mapBindings(null, root, 3, null, (SparseIntArray) null));

    }

    private HomeEventsItemBindingImpl(View root, Object[] bindings) {
        super(null, root, (ConstraintLayout) bindings[0], (ImageView) bindings[1], (MaterialTextView) bindings[2]);

        this.root.setTag(null);
        this.imageView.setTag(null);
        this.textView.setTag(null);
        root.setTag(com.branelor.sanardo.R.id.dataBinding, this);
        // Built before invalidateAll so the rebind it requests has a listener to attach.
        mCallback0 = new ActionClickListener(1, 2, this);
      invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copy and clear the flags together; bits set while the views update stay for the next
        // pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        ValsaLin itemState = this.itemState;
        java.lang.String itemStateAuthor = null;
        java.lang.String itemStateContent = null;

        // 0x5 accepts both a new itemState (0x1) and a full invalidate (0x4); with a null
        // itemState both strings stay null and the descriptions are cleared.
        if ((dirtyFlags & 0x5L) != 0) {


                if (itemState != null) {
                    // read itemState.author
                    itemStateAuthor = itemState.getAuthor();
                    // read itemState.content
                    itemStateContent = itemState.getContent();
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // Content descriptions are set only on SDK level 4 and above.
            if (ViewDataBinding.getBuildSdkInt() >= 4) {
                this.imageView.setContentDescription(itemStateAuthor);
                this.textView.setContentDescription(itemStateContent);
            }
        }
        // The listener depends on no variable, so only invalidateAll's 0x4 attaches it again.
        if ((dirtyFlags & 0x4L) != 0) {

            this.root.setOnClickListener(this.mCallback0);
        }
    }
    // callback impls
    @Override
    public final void onClick(int sourceId) {
        // Trigger onClick

        ValsaLin itemState = this.itemState;
        HomeViewModel viewModel = this.viewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = (viewModel) != (null);
        // itemState != null
        boolean itemStateJavaLangObjectNull = (itemState) != (null);

        // A tap does nothing unless both the view model and the entry are set.
        if (viewModelJavaLangObjectNull && itemStateJavaLangObjectNull) {


            // itemState.feedId
            java.lang.Long feedId = itemState.getId();
            DiningSubtitle organizationState = (DiningSubtitle) viewModel.getOrganizationState().getValue();
            // With no current state value the tap is dropped.
            if (organizationState != null) {
                boolean liveFeedHidden = com.bumptech.glide.d_2.R(organizationState.getValsaLinEnabled());
                java.lang.Iterable<DiningTitle> titles = organizationState.getSections();
                // When d_2.R gives false this branch runs and returns; for example, sections
                // [EVENTS, LIVE_FEED id 4] navigate with d_2.P(4) and the entry's id, and a list
                // with no LIVE_FEED passes d_2.P(null).
                if (!liveFeedHidden) {
                    SchoolsRepository navigator = viewModel.getNavigator();
                    // first section of type LIVE_FEED, if any
                    DiningTitle liveFeedTitle = null;
                    for (DiningTitle title : titles) {
                        if (title.getType() == FeedItemType.LIVE_FEED) {
                            liveFeedTitle = title;
                            break;
                        }
                    }
                    navigator.selectSection(com.bumptech.glide.d_2.P(liveFeedTitle != null ? Long.valueOf(liveFeedTitle.getId()) : null), feedId, null);
                    return;
                }
                // the combined feed section is required here
                for (DiningTitle title : titles) {
                    // Otherwise the first COMBINED_FEED section is opened with its raw id, without
                    // going through d_2.P.
                    if (title.getType() == FeedItemType.COMBINED_FEED) {
                        viewModel.getNavigator().selectSection(title.getId(), feedId, null);
                        return;
                    }
                }
                // Reached only when d_2.R is true and no section is COMBINED_FEED; the exception
                // leaves the click handler.
                throw new NoSuchElementException("Collection contains no element matching the predicate.");
            }
        }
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
    public void setItemState(ValsaLin itemState) {
        this.itemState = itemState;
        synchronized(this) {
            // Bit 0x1 marks both descriptions stale; property id 20 is then announced before the
            // rebind request.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(20);
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Variables are set through the typed setters; none is known by id here.
        return false;
    }
}
