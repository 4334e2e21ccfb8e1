/*
 * Concrete binding for the sent message row. It maps the ten views by id and slot once, at
 * construction, and declares no variables, so invalidateAll and executeBindings only set and clear
 * a single dirty bit. Views keep whatever the layout gave them, and callers reach them through the
 * inherited fields.
 */
package app.chat.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.branelor.core_ui.customviews.TimeAgo;
import com.branelor.sanardo.R;
import com.google.android.material.button.MaterialButton;

public final class MessageDetailBindingImpl extends MessageDetailBinding {

    /**
     * Nine ids map to slots 1 to 9. Slot 0 is the root layout, which gives the array length of 10
     * below.
     */
    public static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.rvAttachments, 1);
        sViewsWithIds.put(R.id.card, 2);
        sViewsWithIds.put(R.id.body, 3);
        sViewsWithIds.put(R.id.assignmentBtn, 4);
        sViewsWithIds.put(R.id.iv_message_failed, 5);
        sViewsWithIds.put(R.id.tv_status, 6);
        sViewsWithIds.put(R.id.timestamp, 7);
        sViewsWithIds.put(R.id.messageMarker, 8);
        sViewsWithIds.put(R.id.b_info, 9);
    }

    public long mDirtyFlags = -1L;

    public MessageDetailBindingImpl(View root) {
        this(root, ViewDataBinding.mapBindings(null, root, 10, null, sViewsWithIds));
    }

    private MessageDetailBindingImpl(View root, Object[] bindings) {
        // The root in slot 0 doubles as layoutBody, so clearing its tag below clears the root's
        // binding tag.
        super(null, root, (AppCompatTextView) bindings[4], (MaterialButton) bindings[9], (AppCompatTextView) bindings[3], (CardView) bindings[2], (ImageView) bindings[5], (ConstraintLayout) bindings[0], (ImageView) bindings[8], (RecyclerView) bindings[1], (TimeAgo) bindings[7], (AppCompatTextView) bindings[6]
        );
        this.layoutBody.setTag(null);
        // Keeps this binding on the root view so that lookups from the view return it.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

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
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // With no variables there is nothing to write; clearing the flags is enough for
        // hasPendingBindings to report false.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
