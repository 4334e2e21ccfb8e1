/*
 * Binds one downloadable attachment row: the file icon and name, a download button shown only for
 * attachments that are not flagged, and one view that is hidden on every rebind. setItem and
 * invalidateAll mark bits in mDirtyFlags and request a rebind. executeBindings then swaps the bits
 * out under the lock and writes only what those bits cover.
 */
package app.chat.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import adapters.BindingAdapters;
import app.chat.models.AttachmentUI;
import com.branelor.core_ui.customviews.DownloadButtonProgress;
import app.attachments.upload.MediaFileIcons;
import androidx.databinding.adapters.TextViewBindingAdapter;

public final class AttachmentDownloadBinding extends AttachmentsListItemBinding {
    public static final SparseIntArray sViewsWithIds;
    /**
     * Bit 0x1 means a new item and 0x4 a full refresh. Bits 0x8 and 0x10 are only added inside
     * executeBindings, to record which side of isFlagged was taken.
     */
    public long mDirtyFlags = -1L;

    public AttachmentDownloadBinding(View root) {
        // There are six slots, and sViewsWithIds places the timestamp text's id at slot 5.
        this(root, mapBindings(null, root, 6, null, sViewsWithIds));
    }

    private AttachmentDownloadBinding(View root, Object[] bindings) {
        super(null, root, (DownloadButtonProgress) bindings[3], (ImageView) bindings[1], (TextView) bindings[2],
                (ImageView) bindings[4], (ConstraintLayout) bindings[0]);
        this.attachmentDownloadButton.setTag(null);
        this.mboundView2.setTag(null);
        this.mboundView3.setTag(null);
        this.mboundView4.setTag(null);
        this.mboundView0.setTag(null);
        root.setTag(com.branelor.sanardo.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        AttachmentUI attachment = this.mAttachment;
        long bindFlags = dirtyFlags & 0x7L;
        boolean showDownload = false;
        String attachmentFileName = null;

        if (bindFlags != 0L) {
            // The name is only read when a new item or a full refresh is pending. With a null
            // attachment it stays null and the name view is cleared.
            if ((dirtyFlags & 0x5L) != 0L && attachment != null) {
                attachmentFileName = attachment.getFileName();
            }
            boolean attachmentFlagged;
            // A null attachment counts as not flagged, so the download button is shown in that
            // case.
            if (attachment != null) {
                attachmentFlagged = attachment.isFlagged();
            } else {
                attachmentFlagged = false;
            }
            // Record which side of the flagged condition has to be bound.
            if (bindFlags != 0L) {
                dirtyFlags |= attachmentFlagged ? 0x10L : 0x8L;
            }
            if ((dirtyFlags & 0x5L) != 0L) {
                // Example: a flagged attachment gives showDownload false and hides the button. An
                // unflagged or null attachment shows it.
                showDownload = !attachmentFlagged;
            }
        }
        long visibilityFlags = 0x7L & dirtyFlags;
        if ((dirtyFlags & 0x5L) != 0L) {
            BindingAdapters.setVisible(this.attachmentDownloadButton, showDownload);
            // setFileIcon receives the attachment as it is, including when it is null.
            MediaFileIcons.INSTANCE.setFileIcon(this.mboundView2, attachment);
            TextViewBindingAdapter.setText(this.mboundView3, attachmentFileName);
            if (getBuildSdkInt() >= 4) {
                this.mboundView2.setContentDescription(attachmentFileName);
                this.mboundView3.setContentDescription(attachmentFileName);
            }
        }
        if (visibilityFlags != 0L) {
            // Runs on any rebind, so this view stays hidden whatever the item holds.
            BindingAdapters.setVisible(this.mboundView4, Boolean.FALSE);
        }
    }

    @Override
    public void setItem(AttachmentUI item) {
        this.mAttachment = item;
        synchronized (this) {
            // ORs the bit in, so a pending full refresh (0x4) survives until executeBindings.
            mDirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The attachment is set through setItem; none is known by id here.
        return false;
    }

    private static SparseIntArray initViewsWithIds() {
        SparseIntArray viewsWithIds = new SparseIntArray();
        viewsWithIds.put(com.branelor.sanardo.R.id.attachment_timestamp_text, 5);
        return viewsWithIds;
    }

    static {
        sViewsWithIds = initViewsWithIds();
    }
}
