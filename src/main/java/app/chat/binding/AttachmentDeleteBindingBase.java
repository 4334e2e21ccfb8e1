/*
 * Holds the five views of the attachment row with a delete button, plus the current attachment,
 * and leaves binding to a subclass through setAttachment.
 */
package app.chat.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.chat.models.AttachmentUI;
import com.google.android.material.button.MaterialButton;

public abstract class AttachmentDeleteBindingBase extends ViewDataBinding {
    public static final int noId;
    /**
     * Read by the subclass's executeBindings. It is null until setAttachment runs, and while null
     * the row shows empty texts.
     */
    public AttachmentUI attachment;

    public final MaterialButton deleteButton;
    public final ConstraintLayout container;
    public final ImageView icon;
    public final TextView title;
    public final TextView subtitle;

    static {
        noId = 0;
    }

    public AttachmentDeleteBindingBase(Object component, View view, MaterialButton deleteButton,
                                       ConstraintLayout container, ImageView icon, TextView title,
                                       TextView subtitle) {
        // Passes zero observable local fields, which matches a subclass whose onFieldChange tracks
        // nothing.
        super(component, view, 0);
        this.deleteButton = deleteButton;
        this.container = container;
        this.icon = icon;
        this.title = title;
        this.subtitle = subtitle;
    }
    public abstract void setAttachment(AttachmentUI attachment);
}
