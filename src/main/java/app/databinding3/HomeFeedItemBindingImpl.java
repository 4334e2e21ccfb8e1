/*
 * Fills an event row from the item field and makes the row open the item's section when tapped.
 * invalidateAll sets bit 0x4, which passes the 0x5 test in executeBindings. That pass reads the
 * item once, derives text and visibility for the five text views, and attaches the click listener.
 * No method here sets 0x1, so assigning the item field alone schedules no refresh; invalidateAll
 * does. onClick reads item and viewModel at tap time and passes the item's section id and id to
 * the navigator.
 */
package app.databinding3;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.branelor.app.home.ui.HomeViewModel;

import app.binding.listeners.OnClickCallback;
import app.binding.callbacks.ActionClickListener;
import eventmodels.EventItem;
import app.schools.select.SchoolsRepository;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

public final class HomeFeedItemBindingImpl extends HomeFeedItemBinding implements OnClickCallback {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // The view with id view has no expression, so it is found by id and placed in slot 6
        // instead of being found by a binding tag.
        sViewsWithIds.put(com.branelor.sanardo.R.id.view, 6);
    }

    public final ActionClickListener mCallback0;
    public long mDirtyFlags = -1L;

    public HomeFeedItemBindingImpl(View root) {
        // Seven slots: 0 to 5 for tagged views and 6 for the id-mapped view, which no field keeps.
        this(root, mapBindings(null, root, 7, null, sViewsWithIds));

    }

    private HomeFeedItemBindingImpl(View root, Object[] bindings) {
        // Slot order differs from parameter order: title is slot 1, date 2, time 3, location 4 and
        // description 5.
        super(null, root, (ConstraintLayout) bindings[0], (TextView) bindings[2], (TextView) bindings[1], (TextView) bindings[3], (TextView) bindings[5], (TextView) bindings[4]);

        this.root.setTag(null);
        this.dateView.setTag(null);
        this.titleView.setTag(null);
        this.timeView.setTag(null);
        this.descriptionView.setTag(null);
        this.locationView.setTag(null);
        root.setTag(com.branelor.sanardo.R.id.dataBinding, this);
        // Built before invalidateAll so the requested rebind can attach it.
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
        // Take and clear the flags under the lock; later changes wait for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        EventItem item = this.item;
        // Defaults for a null item: every string is null and timeHidden is false, so time,
        // description and date all stay visible, and the date text is still formatted with a null
        // argument.
        boolean itemTimeHidden = false;
        java.lang.String itemDescription = null;
        int viewDateViewVisibleGoneVisible = 0;
        boolean itemDescriptionEmpty = false;
        java.lang.String itemDate = null;
        int itemDescriptionEmptyViewDescriptionViewVisibleVisibleGone = 0;
        java.lang.String itemLocation = null;
        java.lang.String dateViewResourcesGetStringRStringEventsHomeFeedDateItemDate = null;
        boolean viewTitleViewItemDateItemDate = false;
        java.lang.String itemTime = null;
        java.lang.String itemTitle = null;
        int itemTimeHiddenTimeViewVisibleGone = 0;

        if ((dirtyFlags & 0x5L) != 0) {


                if (item != null) {
                    // read item.description
                    itemDescription = item.getDescription();
                    // read item.location
                    itemLocation = item.getLocation();
                    // read item.timeHidden
                    itemTimeHidden = item.getTimeHidden();
                    // read item.date
                    itemDate = item.getDate();
                    // read item.time
                    itemTime = item.getTime();
                    // read item.title
                    itemTitle = item.getTitle();
                }


                // Bits 0x80 and 0x100 record in the local copy which side of timeHidden was taken;
                // the visibility value itself is computed directly further down.
                if ((dirtyFlags & 0x5L) != 0) {
                    if (itemTimeHidden) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }


                // A null description counts as not empty, so descriptionView stays visible with no
                // text; only an empty string hides it.
                if (itemDescription != null) {
                    // read item.description.isEmpty()
                    itemDescriptionEmpty = itemDescription.isEmpty();
                }
                if ((dirtyFlags & 0x5L) != 0) {
                    if (itemDescriptionEmpty) {
                            dirtyFlags |= 0x10L;
                    }
                    else {
                            dirtyFlags |= 0x8L;
                    }
                }


                // read item.timeHidden ? View.GONE : View.VISIBLE
                itemTimeHiddenTimeViewVisibleGone = (itemTimeHidden) ? View.GONE : View.VISIBLE;
                // read @string/events_home_feed_date
                dateViewResourcesGetStringRStringEventsHomeFeedDateItemDate = this.dateView.getResources().getString(com.branelor.sanardo.R.string.events_home_feed_date, itemDate);
                // A title equal to the date hides the date view; for example, title "Friday" with
                // date "Friday" gives GONE, title "Talk" with date "Friday" gives VISIBLE, and a
                // null title never hides it.
                if (itemTitle != null) {
                    // read item.title.equals(item.date)
                    viewTitleViewItemDateItemDate = itemTitle.equals(itemDate);
                }
                if ((dirtyFlags & 0x5L) != 0) {
                    if (viewTitleViewItemDateItemDate) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }


                // read itemDescriptionEmpty ? View.GONE : View.VISIBLE
                itemDescriptionEmptyViewDescriptionViewVisibleVisibleGone = (itemDescriptionEmpty) ? View.GONE : View.VISIBLE;
                // read item.title.equals(item.date) ? View.GONE : View.VISIBLE
                viewDateViewVisibleGoneVisible = (viewTitleViewItemDateItemDate) ? View.GONE : View.VISIBLE;
        }
        // Either change bit refreshes all five text views together, along with their visibilities.
        if ((dirtyFlags & 0x5L) != 0) {

            // Content descriptions mirror the texts and are set only on SDK level 4 and above.
            if (ViewDataBinding.getBuildSdkInt() >= 4) {
                this.dateView.setContentDescription(dateViewResourcesGetStringRStringEventsHomeFeedDateItemDate);
                this.titleView.setContentDescription(itemTitle);
                this.timeView.setContentDescription(itemTime);
                this.descriptionView.setContentDescription(itemDescription);
                this.locationView.setContentDescription(itemLocation);
            }
            // The date view shows the events_home_feed_date resource formatted with item.date
            // rather than the raw date; TextViewBindingAdapter.setText skips the call when the
            // text is unchanged.
            TextViewBindingAdapter.setText(this.dateView, dateViewResourcesGetStringRStringEventsHomeFeedDateItemDate);
            this.dateView.setVisibility(viewDateViewVisibleGoneVisible);
            TextViewBindingAdapter.setText(this.titleView, itemTitle);
            TextViewBindingAdapter.setText(this.timeView, itemTime);
            this.timeView.setVisibility(itemTimeHiddenTimeViewVisibleGone);
            TextViewBindingAdapter.setText(this.descriptionView, itemDescription);
            this.descriptionView.setVisibility(itemDescriptionEmptyViewDescriptionViewVisibleVisibleGone);
            TextViewBindingAdapter.setText(this.locationView, itemLocation);
        }
        // The listener does not depend on the item, so only invalidateAll's 0x4 attaches it again.
        if ((dirtyFlags & 0x4L) != 0) {

            this.root.setOnClickListener(this.mCallback0);
        }
    }
    // callback impls
    @Override
    public final void onClick(int sourceId) {
        // Trigger onClick

        EventItem item = this.item;
        HomeViewModel viewModel = this.viewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // item != null
        boolean itemJavaLangObjectNull = false;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        // Nothing happens unless both viewModel and item are set at tap time.
        if (viewModelJavaLangObjectNull) {




            itemJavaLangObjectNull = (item) != (null);
            if (itemJavaLangObjectNull) {


                long itemSectionId = item.getSectionId();
                java.lang.Long itemId = item.getId();
                // Uses the item's own section id directly, with no lookup in the organization
                // state.
                viewModel.getNavigator().selectSection(itemSectionId, itemId, null);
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
    public boolean setVariable(int variableId, Object variable) {
        // Variables are set through the typed setters; none is known by id here.
        return false;
    }
}
