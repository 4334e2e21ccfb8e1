/*
 * Concrete binding for the received-message row. Every child view is located by its id into slots
 * 1 to 13, with the root in slot 0, and handed to AbstractMessageItemBinding in its parameter
 * order. The row has no data variables, so executeBindings only clears the single dirty bit. Every
 * text, image and visibility change is made by callers through the inherited view fields.
 */
package app.chat.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.branelor.core_ui.customviews.TimeAgo;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

public final class MessageItemBinding extends AbstractMessageItemBinding {
    public static final SparseIntArray sViewsWithIds;
    public long dirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(com.branelor.sanardo.R.id.tv_sender_name, 1);
        sViewsWithIds.put(com.branelor.sanardo.R.id.iv_avatar, 2);
        sViewsWithIds.put(com.branelor.sanardo.R.id.rvAttachments, 3);
        sViewsWithIds.put(com.branelor.sanardo.R.id.card, 4);
        sViewsWithIds.put(com.branelor.sanardo.R.id.google_attribution, 5);
        sViewsWithIds.put(com.branelor.sanardo.R.id.iv_flagged_icon, 6);
        sViewsWithIds.put(com.branelor.sanardo.R.id.body, 7);
        sViewsWithIds.put(com.branelor.sanardo.R.id.tvReportedMessageResolved, 8);
        sViewsWithIds.put(com.branelor.sanardo.R.id.broadcast_indicator_image, 9);
        sViewsWithIds.put(com.branelor.sanardo.R.id.broadcast_indicator, 10);
        sViewsWithIds.put(com.branelor.sanardo.R.id.broadcast_divider, 11);
        sViewsWithIds.put(com.branelor.sanardo.R.id.timestamp, 12);
        sViewsWithIds.put(com.branelor.sanardo.R.id.b_options, 13);
    }

    public MessageItemBinding(View view) {
        // Fourteen slots: the root plus the thirteen views in sViewsWithIds.
        this(view, ViewDataBinding.mapBindings(null, view, 14, null, sViewsWithIds));
    }

    private MessageItemBinding(View view, Object[] objArr) {
        // Each cast must match the slot's view type in the layout. The four ImageViews take slots
        // 9, 5, 2 and 6 for the broadcast image, attribution, avatar and flag icon, and mixing
        // them up would bind the wrong views without an error.
        super(null, view, (MaterialButton) objArr[13], (AppCompatTextView) objArr[7], (View) objArr[11], (TextView) objArr[10], (ImageView) objArr[9], (CardView) objArr[4], (ImageView) objArr[5], (ImageView) objArr[2], (ImageView) objArr[6], (RecyclerView) objArr[3], (TimeAgo) objArr[12], (MaterialTextView) objArr[8], (TextView) objArr[1]);
        dirtyFlags = -1;
        ((ConstraintLayout) objArr[0]).setTag(null);
        view.setTag(com.branelor.sanardo.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags == 0) {
                return false;
            }
            return true;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 1 is the only flag and has no views behind it; it only keeps hasPendingBindings
            // true until executeBindings clears it.
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int i, Object obj, int i2) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
