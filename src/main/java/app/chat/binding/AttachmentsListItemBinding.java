/*
 * Base of the attachment row binding. It holds the download button, two image views, the name text
 * view, the container and the attachment, which getItem reads back; setItem is left to the
 * subclass. inflate passes a null binding component to inflateInternal and casts the result to
 * this type.
 */
package app.chat.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.branelor.core_ui.customviews.DownloadButtonProgress;
import com.branelor.sanardo.R;

import app.chat.models.AttachmentUI;

/**
 * One row of a thread's attachments list (attachments_list_item): the file's icon and name and its
 * download button. Its Impl is AttachmentDownloadBinding; the attachment is its only variable.
 */
public abstract class AttachmentsListItemBinding extends ViewDataBinding {
    public final DownloadButtonProgress attachmentDownloadButton;
    public final ImageView mboundView2;
    public final TextView mboundView3;
    public final ImageView mboundView4;
    public final ConstraintLayout mboundView0;

    /**
     * Written by the subclass's setItem and read back by getItem.
     */
    protected AttachmentUI mAttachment;

    protected AttachmentsListItemBinding(Object component, View root, DownloadButtonProgress downloadButton, ImageView icon, TextView name, ImageView flagIcon, ConstraintLayout container) {
        // Zero local fields, so no change inside the attachment is observed by this base.
        super(component, root, 0);
        // Constructor parameters map in order onto fields named by binding slot: icon to
        // mboundView2, name to mboundView3, flagIcon to mboundView4 and container to mboundView0.
        this.attachmentDownloadButton = downloadButton;
        this.mboundView2 = icon;
        this.mboundView3 = name;
        this.mboundView4 = flagIcon;
        this.mboundView0 = container;
    }

    public AttachmentUI getItem() {
        return mAttachment;
    }

    public abstract void setItem(AttachmentUI item);

    public static AttachmentsListItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return (AttachmentsListItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.attachments_list_item, root, attachToRoot, null);
    }
}
