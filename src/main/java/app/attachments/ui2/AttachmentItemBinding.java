/*
 * Holds the views of one attachment list row, an icon and a name label, along with the attachment
 * they show. A concrete subclass supplies setAttachment and the binding pass. Callers get an
 * instance from inflate and then hand it the attachment.
 */
package app.attachments.ui2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.chat.models.AttachmentUI;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import com.branelor.sanardo.R;

public abstract class AttachmentItemBinding extends ViewDataBinding {
    public static final int NONE;

    static {
        NONE = 0;
    }

    public AttachmentUI attachment;
    public final ImageView imageView;
    public final TextView nameView;
    public AttachmentItemBinding(Object bindingComponent, View root, ImageView imageView, TextView nameView) {
        // Zero local field slots: the row observes no LiveData or observable fields.
        super(bindingComponent, root, 0);
        this.imageView = imageView;
        this.nameView = nameView;
    }

    public abstract void setAttachment(AttachmentUI attachment);

    public static AttachmentItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.expandable_attachment_list_item, root, attachToRoot);
    }
}
