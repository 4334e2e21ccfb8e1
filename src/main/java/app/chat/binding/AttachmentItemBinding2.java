/*
 * Abstract data binding for an attachment item that exposes its root view and icon and holds the
 * AttachmentUI bound to it, with subclasses supplying setAttachment.
 */
package app.chat.binding;

import android.view.View;
import android.widget.ImageView;

import app.chat.models.AttachmentUI;
import androidx.databinding.ViewDataBinding;

public abstract class AttachmentItemBinding2 extends ViewDataBinding {

    public AttachmentUI mAttachment;

    public final View attachmentRoot;
    public final ImageView iconView;

    public AttachmentItemBinding2(Object component, View root, View attachmentRoot, ImageView iconView) {
        super(component, root, 0);
        this.attachmentRoot = attachmentRoot;
        this.iconView = iconView;
    }

    public static final int UNSET = 0;

    /**
     * Returns mAttachment as it stands, which is null until something assigns it.
     */
    public AttachmentUI getAttachment() {
        return mAttachment;
    }

    public abstract void setAttachment(AttachmentUI attachment);
}
