/*
 * Binds an image attachment row to an AttachmentUI. setMessage stores the item, sets dirty bit
 * 0x1, reports a property change and schedules a rebind, while invalidateAll sets bit 0x4.
 * executeBindings reads and clears the flags under the lock, loads the item's url into the image
 * through a binding adapter and shows its creation time in the timestamp. Fields inside the item
 * are not observed, so edits to it appear only after another setMessage or invalidateAll.
 */
package app.chat.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.chat.models.AttachmentUI;

import com.branelor.core_ui.customviews.TimeAgo;
import com.branelor.sanardo.R;
import com.google.android.material.button.MaterialButton;
import androidx.databinding.adapters.TextViewBindingAdapter;

public final class MessageOptionsBindingImpl extends MessageOptionsBinding {

    /**
     * Slots 3 to 5 are mapped by id. Slots 1 (image) and 2 (timestamp) are found by their binding
     * tags, and slot 0 is the root, six slots in all.
     */
    public static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iv_flagged_icon, 3);
        sViewsWithIds.put(R.id.b_options, 4);
        sViewsWithIds.put(R.id.b_options_sent, 5);
    }

    public long mDirtyFlags = -1L;

    public MessageOptionsBindingImpl(View root) {
        this(root, ViewDataBinding.mapBindings(null, root, 6, null, sViewsWithIds));
    }

    private MessageOptionsBindingImpl(View root, Object[] bindings) {
        super(null, root, (MaterialButton) bindings[4], (MaterialButton) bindings[5], (ConstraintLayout) bindings[0], (ImageView) bindings[1], (ImageView) bindings[3], (TimeAgo) bindings[2]
        );
        this.container.setTag(null);
        this.ivIcon.setTag(null);
        this.timestamp.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public void setMessage(AttachmentUI message) {
        this.message = message;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Informs any property-change callbacks added to this binding before the rebind runs.
        notifyPropertyChanged(20);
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
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        app.chat.models.AttachmentUI message = this.message;
        java.lang.String messageCreatedAt = null;
        java.lang.String messageFileName = null;
        java.lang.String messageUrl = null;

        // Mask 0x5 joins the message bit and the invalidate bit. After setMessage the flags are
        // 0x1, and 0x1 & 0x5 = 1, so the views refresh. A null message leaves the url, name and
        // time all null.
        if ((dirtyFlags & 0x5L) != 0) {
                if (message != null) {
                    // read message.createdAt
                    messageCreatedAt = message.getCreatedAt();
                    // read message.fileName
                    messageFileName = message.getFileName();
                    // read message.url
                    messageUrl = message.getUrl();
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // Content descriptions are set only on platform level 4 and up: the image gets the
            // file name and the timestamp gets the creation time.
            if (ViewDataBinding.getBuildSdkInt() >= 4) {
                this.ivIcon.setContentDescription(messageFileName);
                this.timestamp.setContentDescription(messageCreatedAt);
            }
            adapters.BindingAdapters.setImageUrl(this.ivIcon, messageUrl);
            TextViewBindingAdapter.setText(this.timestamp, messageCreatedAt);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The message is set through its field; none is known by id here.
        return false;
    }
}
