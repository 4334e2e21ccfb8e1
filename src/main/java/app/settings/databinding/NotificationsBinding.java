/*
 * Binds the notifications settings screen to a NotificationsViewModel. The view model's
 * cardVisible LiveData, observed at local slot 0, sets the visibility of switchView, and tapping
 * messagesCard navigates to the messages notifications screen. A LiveData change sets a dirty bit
 * in onFieldChange; executeBindings later reads and clears the bits and applies only the matching
 * updates. The click listener is attached only on a pass that follows invalidateAll.
 */
package app.settings.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.branelor.media.settings.ui.NotificationsViewModel;
import com.branelor.sanardo.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

import app.binding.callbacks.ActionClickListener;
import app.ui.NavigationViewModel;

import adapters.BindingAdapters;

import listeners.BindingListener;

import androidx.navigation.ActionOnlyNavDirections;

public final class NotificationsBinding extends NotificationsBindingBase implements BindingListener {
    /**
     * Bit 1 marks cardVisible and bit 4 a full invalidation; mask 7 also includes bit 2. The
     * initial -1 is replaced with 4 by the constructor's invalidateAll.
     */
    public long dirtyFlags = -1;
    /**
     * Routes clicks to onCallbackClick on this binding; built once in the constructor and reused
     * on each bind.
     */
    public final ActionClickListener mCallback1;

    public static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        viewIdMap.put(R.id.appBarLayout, 3);
        viewIdMap.put(R.id.toolbar, 4);
        viewIdMap.put(R.id.switchList, 5);
        viewIdMap.put(R.id.tv_rooms_notification, 6);
        viewIdMap.put(R.id.iv_my_organizations_icon, 7);
        viewIdMap.put(R.id.tv_my_organizations_title, 8);
        viewIdMap.put(R.id.tv_messages_status, 9);
        viewIdMap.put(R.id.iv_messages_btn, 10);
        viewIdMap.put(R.id.tv_other_notifications, 11);
        viewIdMap.put(R.id.iv_push_groups_icon, 12);
        viewIdMap.put(R.id.tv_push_groups_title, 13);
        viewIdMap.put(R.id.tv_push_groups_count, 14);
        viewIdMap.put(R.id.iv_push_groups_dropdown, 15);
    }

    public NotificationsBinding(View view) {
        // 16 slots, one more than the highest slot in viewIdMap, which is 15.
        this(view, mapBindings(null, view, 16, null, viewIdMap));
    }

    private NotificationsBinding(View view, Object[] bindings) {
        // Slot 1 becomes messagesCard, slot 2 switchView (a card here), slot 4 toolbar and slot 14
        // statusText; slots 0 to 2 are the views cleared of their tags below.
        super(null, view, (MaterialCardView) bindings[1], (MaterialCardView) bindings[2], (MaterialToolbar) bindings[4], (MaterialTextView) bindings[14]);
        AppBarLayout appBarLayout = (AppBarLayout) bindings[3];
        ImageView messagesButton = (ImageView) bindings[10];
        ImageView myOrganizationsIcon = (ImageView) bindings[7];
        ImageView pushGroupsDropdown = (ImageView) bindings[15];
        ImageView pushGroupsIcon = (ImageView) bindings[12];
        NestedScrollView switchList = (NestedScrollView) bindings[5];
        MaterialTextView messagesStatus = (MaterialTextView) bindings[9];
        MaterialTextView myOrganizationsTitle = (MaterialTextView) bindings[8];
        MaterialTextView otherNotifications = (MaterialTextView) bindings[11];
        MaterialTextView pushGroupsTitle = (MaterialTextView) bindings[13];
        MaterialTextView roomsNotification = (MaterialTextView) bindings[6];
        this.messagesCard.setTag((Object) null);
        this.switchView.setTag((Object) null);
        ((ConstraintLayout) bindings[0]).setTag((Object) null);
        view.setTag(R.id.dataBinding, this);
        this.mCallback1 = new ActionClickListener(1, 17, this);
        invalidateAll();
    }

    @Override
    public final void onCallbackClick(int sourceId) {
        // Assigning the NotificationsViewModel field here requires that type to be a
        // NavigationViewModel; with no view model set, the tap is ignored.
        NavigationViewModel viewModel = this.viewModel;
        if (viewModel != null) {
            viewModel.navigate(new ActionOnlyNavDirections(R.id.action_notificationsFragment_to_messagesNotificationsFragment));
        }
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        NotificationsViewModel viewModel = this.viewModel;
        // 7 is 1|2|4, so both a cardVisible change and invalidateAll refresh visibility.
        long visibilityDirty = 7 & dirtyFlags;
        Boolean visible = null;
        if (visibilityDirty != 0) {
            LiveData visibleLiveData = viewModel != null ? viewModel.cardVisible : null;
            // With no view model, registering null clears slot 0 and visible stays null when
            // passed to setVisible.
            updateLiveDataRegistration(0, visibleLiveData);
            if (visibleLiveData != null) {
                visible = (Boolean) visibleLiveData.getValue();
            }
        }
        // Only bit 4 attaches the listener, so it is set on the first pass after invalidateAll and
        // not on each LiveData change.
        if ((dirtyFlags & 4) != 0) {
            this.messagesCard.setOnClickListener(this.mCallback1);
        }
        if (visibilityDirty != 0) {
            BindingAdapters.setVisible(this.switchView, visible);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Variables are set through the typed fields; none is known by id here.
        return false;
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Overwrites the flags with bit 4, which matches both the listener mask and mask 7.
            this.dirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0, the cardVisible LiveData, with fieldId 0 marks bit 1; anything else returns
        // false and schedules no rebind.
        if (localFieldId != 0) {
            return false;
        }
        LiveData visibleLiveData = (LiveData) object;
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        return true;
    }
}
