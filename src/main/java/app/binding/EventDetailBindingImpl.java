/*
 * Binds one events row from an EventItem. The constructor maps the inflated layout's thirteen
 * views into the base class's fields, marks everything dirty and asks for a rebind.
 * executeBindings later writes the item's title, date, time, location, description and expanded
 * state into those views. setViewModel and invalidateAll only raise bits in mDirtyFlags and
 * request a rebind, and hasPendingBindings reports whether any bit is set. executeBindings clears
 * the flags and reads the item from the listener field, so nothing is written until that field
 * holds an item.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.branelor.core_ui.customviews.ExpandableTextView;
import com.branelor.media.events.ui.EventsViewModel;
import com.google.android.material.button.MaterialButton;

import eventmodels.EventItem;
import com.branelor.sanardo.R;

/**
 * Binds an events row: the event's title, day, hours (hidden for an all-day event), place and
 * description, and its actions row while the event is expanded. dirtyFlags bit 1 is the view
 * model (the adapter sets it after the row's event), 2 a full rebind.
 */
public final class EventDetailBindingImpl extends EventDetailBindingBase {
    /**
     * Maps the ids of the six views that no expression writes to their slots, 7 to 12, in the
     * array mapBindings fills.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long mDirtyFlags = -1;

    static {
        sViewsWithIds.put(R.id.avatarImage, 7);
        sViewsWithIds.put(R.id.attachmentIcon, 8);
        sViewsWithIds.put(R.id.authorView, 9);
        sViewsWithIds.put(R.id.primaryBtn, 10);
        sViewsWithIds.put(R.id.secondaryBtn, 11);
        sViewsWithIds.put(R.id.tertiaryBtn, 12);
    }

    public EventDetailBindingImpl(View root) {
        // Thirteen slots: 0 to 6 are found by their layout tags, 7 to 12 by the ids above.
        this(root, mapBindings(null, root, 13, null, sViewsWithIds));
    }

    private EventDetailBindingImpl(View root, Object[] bindings) {
        super(null, root, (MaterialButton) bindings[10], (MaterialButton) bindings[11], (MaterialButton) bindings[12], (ConstraintLayout) bindings[0], (LinearLayout) bindings[6], (ImageView) bindings[7], (ImageView) bindings[8], (TextView) bindings[1], (ExpandableTextView) bindings[5], (TextView) bindings[2], (TextView) bindings[3], (TextView) bindings[4], (TextView) bindings[9]);
        // Clears the layout tags of slots 0 to 6 once mapBindings has found them.
        for (int i = 0; i <= 6; i++) ((View) bindings[i]).setTag(null);
        // Lets DataBindingUtil.getBinding find this binding from the row's root view.
        root.setTag(com.branelor.sanardo.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void setViewModel(EventsViewModel viewModel) {
        // The value goes into the event field, while executeBindings reads only listener; the call
        // itself just raises bit 1 and requests a rebind.
        this.event = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        requestRebind();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so any pending bit 1 is replaced by bit 2; executeBindings
            // writes every view whatever bits are set, so the two act alike.
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no field change ever triggers a rebind.
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // Flags are cleared under the lock before the views are written, so a setter called
            // during the write raises a fresh bit and gets another pass.
            this.mDirtyFlags = 0;
        }
        EventItem item = this.listener;
        // With no item, the views keep whatever they showed before.
        if (item == null) return;
        titleView.setText(item.getTitle());
        dateView.setText(item.getDate());
        timeView.setText(item.getTime());
        // An all-day event (timeHidden true) takes the time view out of the layout with GONE, so
        // the lines below move up.
        timeView.setVisibility(item.getTimeHidden() ? View.GONE : View.VISIBLE);
        locationView.setText(item.getLocation());
        descriptionView.setText(item.getDescription());
        actionsLayout.setVisibility(item.getExpanded() ? View.VISIBLE : View.GONE);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Accepts no variable id, so a generic setVariable call sets nothing; setViewModel is the
        // only setter.
        return false;
    }
}
