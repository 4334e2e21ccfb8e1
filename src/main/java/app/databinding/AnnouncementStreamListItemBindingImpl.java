/*
 * Concrete binding for the announcement row. The constructor maps the layout's views with ids into
 * slots 1 to 3 and hands them to the base. The dirty-flag methods track whether a rebind is
 * pending. executeBindings only clears the flags, because no view takes a value from the item.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.branelor.sanardo.R;
import com.google.android.material.button.MaterialButton;

import de.StreamAnnouncementUi;

/**
 * Binding of announcement_stream_list_item. The layout binds no expressions (AnnouncementViewHolder
 * fills the views), so item is only kept. Dirty bits: 1 item, 2 full rebind.
 */
public final class AnnouncementStreamListItemBindingImpl extends AnnouncementStreamListItemBinding {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // The slot numbers index the array that mapBindings returns. The private constructor casts
        // slot 2 to the button, slot 1 to the image and slot 3 to the text view, so a change here
        // needs the same change there.
        sViewsWithIds.put(R.id.profile_view, 1);
        sViewsWithIds.put(R.id.btn_mark_ai, 2);
        sViewsWithIds.put(R.id.tv_status, 3);
    }

    /**
     * -1 sets every bit, so hasPendingBindings is true until executeBindings first runs.
     */
    private long mDirtyFlags = -1;

    public AnnouncementStreamListItemBindingImpl(View root) {
        this(root, mapBindings(null, root, 4, null, sViewsWithIds));
    }

    private AnnouncementStreamListItemBindingImpl(View root, Object[] bindings) {
        super(null, root, 0, (MaterialButton) bindings[2], (ImageView) bindings[1], (TextView) bindings[3]);
        ((View) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public void setItem(StreamAnnouncementUi item) {
        this.mItem = item;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        // 20 is the binding field id of item (as AssessmentItemBindingImpl notifies it).
        notifyPropertyChanged(20);
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // For any other variable id this returns false, which tells the caller the binding has no
        // such variable.
        if (variableId == 20) {
            setItem((StreamAnnouncementUi) variable);
            return true;
        }
        return false;
    }
}
