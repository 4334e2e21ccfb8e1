/*
 * Holds the item and the views shared by content-card bindings; a subclass resolves these views
 * from its own layout and passes them to the constructor, which keeps them as final fields.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.branelor.attachments.expandable_attachment_list.ExpandableAttachmentList;
import com.branelor.core_ui.customviews.ExpandableTextView;
import com.google.android.material.button.MaterialButton;

import items.ContentItem;

/**
 * Shared fields for content-card bindings; subclasses fill every view from their own layout.
 */
public abstract class AbstractContentBinding extends ViewDataBinding {
    public static final int DEFAULT_ID = 0;
    /**
     * Assigning this field does not schedule anything by itself, so a call such as invalidateAll
     * is needed before the views show the new item.
     */
    public ContentItem viewModel;
    public final ExpandableAttachmentList attachmentList;
    public final MaterialButton button;
    public final ImageView imageView;
    public final TextView titleView;
    public final TextView subtitleView;
    public final ExpandableTextView descriptionView;

    /**
     * Each view is stored exactly as it is passed in, with no null check, so a subclass must
     * resolve all of them before calling this.
     */
    public AbstractContentBinding(Object obj, View view, ExpandableAttachmentList attachmentList, MaterialButton button, ImageView imageView, TextView titleView, TextView subtitleView, ExpandableTextView descriptionView) {
        // Zero observable fields: this binding watches no observable properties of its view model.
        super(obj, view, 0);
        this.attachmentList = attachmentList;
        this.button = button;
        this.imageView = imageView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.descriptionView = descriptionView;
    }
}
