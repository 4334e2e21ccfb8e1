/*
 * Binds a notification settings layout to a MessagesNotificationsViewModel: a switch follows the
 * view model's getRoomsChatEmailEnabled flow and a text view shows the string from its
 * getSearchQuery flow. Both flows are observed through local slots 0 and 1, and onFieldChange
 * turns a change in either into a dirty bit. executeBindings, run later, reads and clears those
 * bits under the object lock and updates only the views whose masks match. invalidateAll sets the
 * bit that refreshes both views.
 */
package app.settings.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewDataBindingKtx;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.branelor.media.settings.ui.MessagesNotificationsViewModel;
import com.branelor.sanardo.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textview.MaterialTextView;

import adapters.BindingAdapters;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;

public final class MessagesNotificationsBinding extends MessagesNotificationsBindingBase {
    /**
     * Bit 1 marks the getSearchQuery flow, bit 2 the enabled flow and bit 8 a full invalidation;
     * bit 4 appears only in masks. Starts at -1 so every bit is set, though the constructor's
     * invalidateAll replaces it with 8.
     */
    public long dirtyFlags = -1;

    /**
     * Maps view ids to slots in the array from mapBindings; slots 0 to 2 are left for the root,
     * the status text and the switch.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        viewIdMap.put(R.id.appBarLayout, 3);
        viewIdMap.put(R.id.toolbar, 4);
        viewIdMap.put(R.id.switchList, 5);
        viewIdMap.put(R.id.tv_timezone_title, 6);
        viewIdMap.put(R.id.cv_timezone, 7);
        viewIdMap.put(R.id.iv_language_dropdown, 8);
        viewIdMap.put(R.id.tv_notification_scheduled_title, 9);
        viewIdMap.put(R.id.tv_notification_scheduled, 10);
        viewIdMap.put(R.id.view_separator, 11);
        viewIdMap.put(R.id.tv_rooms_notification, 12);
        viewIdMap.put(R.id.cv_email_notification, 13);
        viewIdMap.put(R.id.tv_email_notification_title, 14);
        viewIdMap.put(R.id.tv_email_desc, 15);
    }

    public MessagesNotificationsBinding(View view) {
        // The 16 slots must exceed the highest slot in viewIdMap, which is 15.
        this(view, mapBindings(null, view, 16, null, viewIdMap));
    }

    private MessagesNotificationsBinding(View view, Object[] bindings) {
        // Slot 7 becomes messagesCard, slot 2 switchView, slot 4 toolbar and slot 1 statusText;
        // the locals below only check the casts and are not kept.
        super(null, view, (MaterialCardView) bindings[7], (SwitchMaterial) bindings[2], (MaterialToolbar) bindings[4], (MaterialTextView) bindings[1]);
        AppBarLayout appBarLayout = (AppBarLayout) bindings[3];
        MaterialCardView emailNotificationCard = (MaterialCardView) bindings[13];
        ImageView languageDropdown = (ImageView) bindings[8];
        NestedScrollView switchList = (NestedScrollView) bindings[5];
        MaterialTextView emailDescription = (MaterialTextView) bindings[15];
        MaterialTextView emailNotificationTitle = (MaterialTextView) bindings[14];
        MaterialTextView notificationScheduled = (MaterialTextView) bindings[10];
        MaterialTextView notificationScheduledTitle = (MaterialTextView) bindings[9];
        MaterialTextView roomsNotification = (MaterialTextView) bindings[12];
        MaterialTextView timezoneTitle = (MaterialTextView) bindings[6];
        View viewSeparator = (View) bindings[11];
        ((ConstraintLayout) bindings[0]).setTag((Object) null);
        this.switchView.setTag((Object) null);
        this.statusText.setTag((Object) null);
        // Tags the root with this binding so the data binding library can find it from the view.
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // Snapshot and clear under the lock, so a change reported while binding runs sets a fresh
        // bit for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        MessagesNotificationsViewModel viewModel = this.viewModel;
        boolean checked = false;
        String timezone = null;
        // 15 covers bits 1, 2, 4 and 8; 13 is 1|4|8 and 14 is 2|4|8. For example, a change on the
        // enabled flow alone (bit 2) skips the text lookup and leaves statusText untouched.
        if ((15 & dirtyFlags) != 0) {
            if ((dirtyFlags & 13) != 0) {
                StateFlow timezoneFlow = viewModel != null ? viewModel.getSearchQuery() : null;
                // Registers the flow at local slot 0 in place of any flow there before; with no
                // view model the flow is null and the slot is cleared.
                ViewDataBindingKtx.updateStateFlowRegistration(this, 0, timezoneFlow);
                if (timezoneFlow != null) {
                    timezone = (String) timezoneFlow.getValue();
                } else {
                    timezone = null;
                }
            } else {
                timezone = null;
            }
            if ((dirtyFlags & 14) != 0) {
                MutableStateFlow enabledFlow = viewModel != null ? viewModel.getRoomsChatEmailEnabled() : null;
                ViewDataBindingKtx.updateStateFlowRegistration(this, 1, enabledFlow);
                // safeUnbox turns a null value or a missing flow into false, so the switch stays
                // unchecked until the flow holds true.
                checked = safeUnbox(enabledFlow != null ? (Boolean) enabledFlow.getValue() : null);
            }
        }
        if ((dirtyFlags & 14) != 0) {
            BindingAdapters.setChecked(this.switchView, checked);
        }
        if ((dirtyFlags & 13) != 0) {
            TextViewBindingAdapter.setText(this.statusText, timezone);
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
            // Replaces rather than ORs the flags with bit 8, which both masks in executeBindings
            // include, so the next pass rebinds both views.
            this.dirtyFlags = 8;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local slot 0 is the getSearchQuery flow and slot 1 the enabled flow; any fieldId other
        // than 0 is ignored and reported as no change.
        if (localFieldId != 0) {
            if (localFieldId != 1) {
                return false;
            }
            StateFlow enabledFlow = (StateFlow) object;
            return onViewModelFlowChanged(fieldId);
        }
        StateFlow timezoneFlow = (StateFlow) object;
        if (fieldId != 0) {
            return false;
        } else {
            synchronized (this) {
                this.dirtyFlags |= 1;
            }
            return true;
        }
    }

    /**
     * Marks the enabled flow dirty with bit 2 and returns true so a rebind is scheduled.
     */
    public final boolean onViewModelFlowChanged(int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 2;
            return true;
        }
    }
}
