/*
 * Binds one flagged attachment row to an AttachmentUI item. setAudioItem stores the item and marks
 * bit 0x1 dirty, invalidateAll marks bit 0x2, and each schedules a rebind. executeBindings takes
 * and clears the flags under the lock, then copies the item's file name and creation time into the
 * name, timestamp and icon views. Nothing inside the item is observed, so changes to it show only
 * after another setter call or invalidateAll.
 */
package app.chat.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.branelor.core_ui.customviews.TimeAgo;
import com.branelor.sanardo.R;
import com.google.android.material.button.MaterialButton;
import androidx.databinding.adapters.TextViewBindingAdapter;
import app.chat.models.AttachmentUI;

public final class FlaggedMessageBindingImpl extends AbstractAudioPlayerBinding {

    /**
     * Id-to-slot map for mapBindings. Slots 1 to 3 have no entry here and are found through their
     * binding tags instead; slot 0 is the root.
     */
    public static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.card, 4);
        sViewsWithIds.put(R.id.container, 5);
        sViewsWithIds.put(R.id.iv_flagged_icon, 6);
        sViewsWithIds.put(R.id.b_options, 7);
    }

    public long mDirtyFlags = -1L;

    public FlaggedMessageBindingImpl(View root) {
        this(root, ViewDataBinding.mapBindings(null, root, 8, null, sViewsWithIds));
    }

    private FlaggedMessageBindingImpl(View root, Object[] bindings) {
        super(null, root, (MaterialButton) bindings[7], (CardView) bindings[4], (ConstraintLayout) bindings[5], (ImageView) bindings[1], (ImageView) bindings[6], (TimeAgo) bindings[3], (TextView) bindings[2]
        );
        // Binding tags are only needed to find the views, so they are cleared once mapping is
        // done.
        this.flagIcon.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.timestamp.setTag(null);
        this.name.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2L;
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // The flags are copied and then zeroed inside the lock, so a setter call during the rebind
        // sets fresh bits and schedules another pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        app.chat.models.AttachmentUI audioItem = this.audioItem;
        java.lang.String audioItemCreatedAt = null;
        java.lang.String audioItemFileName = null;

        // Mask 0x3 covers the item bit and the invalidate bit. After setAudioItem the flags are
        // 0x1, and 0x1 & 0x3 = 1, so the views refresh. A null item leaves both strings null.
        if ((dirtyFlags & 0x3L) != 0) {
                if (audioItem != null) {
                    // read audioItem.createdAt
                    audioItemCreatedAt = audioItem.getCreatedAt();
                    // read audioItem.fileName
                    audioItemFileName = audioItem.getFileName();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Content descriptions are set only on platform level 4 and up; the icon and the texts
            // below are set on every level.
            if (ViewDataBinding.getBuildSdkInt() >= 4) {
                this.flagIcon.setContentDescription(audioItemFileName);
                this.timestamp.setContentDescription(audioItemCreatedAt);
                this.name.setContentDescription(audioItemFileName);
            }
            app.attachments.upload.MediaFileIcons.setFileIcon(this.flagIcon, audioItem);
            TextViewBindingAdapter.setText(this.timestamp, audioItemCreatedAt);
            TextViewBindingAdapter.setText(this.name, audioItemFileName);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The item is set through its field; none is known by id here.
        return false;
    }

    @Override
    public void setAudioItem(AttachmentUI audioItem) {
        this.audioItem = audioItem;
        synchronized (this) {
            mDirtyFlags |= 1;
        }
        super.requestRebind();
    }
}
