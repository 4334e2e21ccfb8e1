/*
 * Binds an attachment's file name and URL into the icon of an attachment row that also carries a
 * delete button. setAttachment stores the item, sets dirty bit 1 and schedules a rebind.
 * executeBindings then copies and clears the bits under the lock. When bit 1 or the full-refresh
 * bit 2 is set, it puts the file name as the icon's content description and loads the URL into the
 * icon.
 */
package app.chat.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import adapters.BindingAdapters;

import app.chat.models.AttachmentUI;

public final class AttachmentDeleteBinding2 extends AttachmentItemBinding2 {

    public static final SparseIntArray sViewsWithIds;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // Only the delete button is found by id, into slot 2; the root (slot 0) and the icon (slot
        // 1) come from binding tags in the layout.
        sparseIntArray.put(com.branelor.sanardo.R.id.b_delete_attachment, 2);
    }

    public long dirtyFlags;

    public AttachmentDeleteBinding2(View view) {
        this(view, mapBindings(null, view, 3, null, sViewsWithIds));
    }

    private AttachmentDeleteBinding2(View view, Object[] objArr) {
        super(null, view, (View) objArr[2], (ImageView) objArr[1]);
        // -1 marks every bit dirty until invalidateAll narrows it to the full-refresh bit.
        this.dirtyFlags = -1;
        this.iconView.setTag(null);
        ((ConstraintLayout) objArr[0]).setTag(null);
        view.setTag(com.branelor.sanardo.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long j;
        String str;
        String str2;
        synchronized (this) {
            j = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        AttachmentUI attachmentUI = this.mAttachment;
        // Mask 3 covers bit 1 (new attachment) and bit 2 (invalidateAll); with neither set, the
        // pass leaves the views as they are.
        long j2 = j & 3;
        if (j2 != 0) {
            // A null attachment passes null for both the description and the image URL rather than
            // skipping them.
            if (attachmentUI != null) {
                str2 = attachmentUI.getFileName();
                str = attachmentUI.getUrl();
            } else {
                str2 = null;
                str = null;
            }
        } else {
            str2 = null;
            str = null;
        }
        if (j2 != 0) {
            if (getBuildSdkInt() >= 4) {
                this.iconView.setContentDescription(str2);
            }
            BindingAdapters.setImageUrl(this.iconView, str);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags == 0) {
                return false;
            }
            return true;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int i, Object obj, int i2) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // The attachment is set through its setter; none is known by id here.
        return false;
    }

    /** Sets the attachment variable (bit 1) and asks for a rebind. */
    @Override
    public final void setAttachment(AttachmentUI attachment) {
        this.mAttachment = attachment;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        requestRebind();
    }
}
