/*
 * Binds one attachment row that has a delete button. The attachment's file name and size go into
 * the title and subtitle, and its icon comes from MediaFileIcons. setAttachment and invalidateAll
 * set bits in mDirtyFlags and request a rebind. executeBindings later takes those bits and clears
 * them under the same lock, then writes the views. The delete button is found by id and is never
 * written here.
 */
package app.chat.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.chat.models.AttachmentUI;
import com.google.android.material.button.MaterialButton;
import app.attachments.upload.MediaFileIcons;
import androidx.databinding.adapters.TextViewBindingAdapter;

public final class AttachmentDeleteBinding extends AttachmentDeleteBindingBase {
    public static final SparseIntArray sViewsWithIds;
    /**
     * Starts with every bit set, so hasPendingBindings is true before the constructor's
     * invalidateAll narrows it to 0x2. Bit 0x1 marks a new attachment and 0x2 marks a full
     * refresh.
     */
    public long mDirtyFlags = -1L;

    public AttachmentDeleteBinding(View root) {
        // There are five slots: tagged views fill 0 to 3, and sViewsWithIds sends the delete
        // button's id to slot 4.
        this(root, mapBindings(null, root, 5, null, sViewsWithIds));
    }

    private AttachmentDeleteBinding(View root, Object[] bindings) {
        super(null, root, (MaterialButton) bindings[4], (ConstraintLayout) bindings[0], (ImageView) bindings[1],
                (TextView) bindings[2], (TextView) bindings[3]);
        // Clears the tags that mapBindings used to find these views. The button is not among them
        // because it was found by id.
        this.container.setTag(null);
        this.icon.setTag(null);
        this.title.setTag(null);
        this.subtitle.setTag(null);
        // Stores this binding on the root under R.id.dataBinding, so the binding can later be
        // looked up from the view.
        root.setTag(com.branelor.sanardo.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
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
        // No observable fields are tracked. A change made inside an attachment that is already set
        // only shows after setAttachment or invalidateAll runs again.
        return false;
    }

    @Override
    protected final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        AttachmentUI attachment = this.attachment;
        // Example: after construction with an attachment set, the bits are 0x2 | 0x1 = 0x3, so
        // both texts are filled. With no attachment, both texts are set to null and MediaFileIcons
        // receives null.
        long bindFlags = dirtyFlags & 0x3L;
        String fileSize;
        String fileName;

        if (bindFlags != 0L && attachment != null) {
            fileSize = attachment.getFileSize();
            fileName = attachment.getFileName();
        } else {
            fileSize = null;
            fileName = null;
        }
        if (bindFlags != 0L) {
            // Content descriptions are only set on SDK level 4 and above.
            if (getBuildSdkInt() >= 4) {
                this.icon.setContentDescription(fileName);
                this.title.setContentDescription(fileName);
                this.subtitle.setContentDescription(fileSize);
            }
            MediaFileIcons.INSTANCE.setFileIcon(this.icon, attachment);
            TextViewBindingAdapter.setText(this.title, fileName);
            TextViewBindingAdapter.setText(this.subtitle, fileSize);
        }
    }

    private static SparseIntArray initViewsWithIds() {
        SparseIntArray viewsWithIds = new SparseIntArray();
        viewsWithIds.put(com.branelor.sanardo.R.id.b_delete_attachment, 4);
        return viewsWithIds;
    }

    static {
        sViewsWithIds = initViewsWithIds();
    }

    @Override
    public final void setAttachment(AttachmentUI attachment) {
        this.attachment = attachment;
        synchronized (this) {
            // ORs the bit in rather than assigning it, so a pending full refresh (0x2) is kept.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(20);
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The holder sets the attachment through its setter; none is known by id here.
        return false;
    }
}
