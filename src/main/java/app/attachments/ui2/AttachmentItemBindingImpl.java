/*
 * Binds one attachment row. The constructor maps the inflated row's views into slots, tags the
 * root with itself and marks the binding dirty. setAttachment records the value and sets its own
 * bit, and the scheduled executeBindings then passes the attachment to MediaFileIcons.setFileIcon
 * for the image view. Dirty bits are read and cleared under the instance lock, so a setter running
 * during a pass is not lost.
 */
package app.attachments.ui2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.attachments.upload.MediaFileIcons;
import app.chat.models.AttachmentUI;

import com.branelor.sanardo.R;

public final class AttachmentItemBindingImpl extends AttachmentItemBinding  {

    /**
     * Maps the name label's view id to slot 2; slots 0 and 1 hold the root layout and the image
     * view.
     */
    public static final SparseIntArray viewIdsSparse = new SparseIntArray();
    public long dirtyFlags = -1L;
    static {
        viewIdsSparse.put(R.id.tv_attachment_name, 2);
    }


    public AttachmentItemBindingImpl(View root) {
        // Three slots in all: 0 the root ConstraintLayout, 1 the image view, 2 the name label.
        this(root, mapBindings(null, root, 3, null, viewIdsSparse));
    }
    private AttachmentItemBindingImpl(View root, Object[] bindings) {
        super(null, root, (ImageView) bindings[1]
            , (TextView) bindings[2]);


        this.imageView.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);

        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }


    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        AttachmentUI attachment = this.attachment;
        // Bit 0x1 comes from setAttachment and 0x2 from invalidateAll, so either one refreshes the
        // icon. For example, right after construction the flags are 0x2, and 0x2 & 0x3 is nonzero.
        if ((dirtyFlags & 0x3L) != 0) {

            MediaFileIcons.setFileIcon(this.imageView, attachment);
        }
    }
    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs, so a pending 0x1 is replaced; 0x2 selects the same icon
            // update anyway.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final void setAttachment(AttachmentUI attachment) {
        this.attachment = attachment;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(20);
        requestRebind();
    }


    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Variables are set through the typed fields; none is known by id here.
        return false;
    }
}
