/*
 * Base binding for an image attachment row. It holds two option buttons, the container, an image,
 * a flagged icon and a timestamp, plus the current AttachmentUI in message. setMessage is abstract
 * so that the concrete class can mark its dirty bit and schedule a rebind whenever the item
 * changes.
 */
package app.chat.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.chat.models.AttachmentUI;

import com.branelor.core_ui.customviews.TimeAgo;
import com.google.android.material.button.MaterialButton;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import com.branelor.sanardo.R;

public abstract class MessageOptionsBinding extends ViewDataBinding {

    /**
     * Handed to ViewDataBinding as the count of observed local fields; zero means none are
     * tracked.
     */
    public static final int sDefaultVariant = 0;

    public final com.google.android.material.button.MaterialButton btnOptions;
    public final com.google.android.material.button.MaterialButton btnOptionsSent;
    public final androidx.constraintlayout.widget.ConstraintLayout container;
    public final android.widget.ImageView ivIcon;
    public final android.widget.ImageView ivFlaggedIcon;
    public final com.branelor.core_ui.customviews.TimeAgo timestamp;

    public MessageOptionsBinding(Object component, View root, MaterialButton options, MaterialButton optionsSent, ConstraintLayout container, ImageView icon, ImageView flaggedIcon, TimeAgo timestamp) {
        super(component, root, sDefaultVariant);
        this.btnOptions = options;
        this.btnOptionsSent = optionsSent;
        this.container = container;
        this.ivIcon = icon;
        this.ivFlaggedIcon = flaggedIcon;
        this.timestamp = timestamp;

    }

    /**
     * The concrete class reads this at rebind time. Writing it directly skips the dirty bit, so
     * use setMessage instead.
     */
    public AttachmentUI message;

    public abstract void setMessage(AttachmentUI message);

    /** An image attached to a message (message_image_attachment_list_item). */
    public static MessageOptionsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return (MessageOptionsBinding) ViewDataBinding.inflateInternal(inflater, R.layout.message_image_attachment_list_item, root, attachToRoot, null);
    }
}
