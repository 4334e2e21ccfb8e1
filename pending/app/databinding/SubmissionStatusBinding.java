/*
 * Fills a content card from an item: the author's avatar and name, the subtitle, an icon's
 * visibility and whether the attachment list shows. The constructor maps nine views, clears their
 * tags, registers itself on the root and calls invalidateAll, which sets dirty bit 4 and requests
 * a rebind. executeBindings then takes and clears dirtyFlags under the lock, and writes the views
 * only when bit 1 or bit 4 is set. The item is read from the inherited viewModel field.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.branelor.attachments.expandable_attachment_list.ExpandableAttachmentList;
import com.branelor.core_ui.customviews.ExpandableTextView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.chip.Chip;

import items.Author;
import items.ContentItem;

import java.util.List;

import ui.BindingAdapters;

public final class SubmissionStatusBinding extends AbstractContentBinding {
    /**
     * Starts with all bits set; the constructor's call to invalidateAll replaces it with 4.
     */
    public long dirtyFlags = -1;
    public final ImageView iconView;

    /**
     * Gives the three views found by id their slots 6, 7 and 8 in the nine-entry array that
     * mapBindings returns.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(com.branelor.sanardo.R.id.chip4, 6);
        sViewsWithIds.put(com.branelor.sanardo.R.id.b_options, 7);
        sViewsWithIds.put(com.branelor.sanardo.R.id.tv_status, 8);
    }

    public SubmissionStatusBinding(View view) {
        this(view, mapBindings(null, view, 9, null, sViewsWithIds));
    }

    private SubmissionStatusBinding(View view, Object[] bindings) {
        // The slots go to the superclass in its parameter order: 4 is the attachment list, 7 a
        // button, 1 an image, 2 and 3 text views, and 8 an expandable text.
        super(null, view, (ExpandableAttachmentList) bindings[4], (MaterialButton) bindings[7], (ImageView) bindings[1], (TextView) bindings[2], (TextView) bindings[3], (ExpandableTextView) bindings[8]);
        Chip chip = (Chip) bindings[6];
        attachmentList.setTag(null);
        imageView.setTag(null);
        ((MaterialCardView) bindings[0]).setTag(null);
        // From here on, imageView is a local that shadows the inherited field: slot 5 becomes
        // iconView, while the setTag call above cleared the inherited view from slot 1.
        ImageView imageView = (ImageView) bindings[5];
        this.iconView = imageView;
        imageView.setTag(null);
        titleView.setTag(null);
        subtitleView.setTag(null);
        view.setTag(com.branelor.sanardo.R.id.dataBinding, this);
        invalidateAll();
    }
    
    @Override // androidx.databinding.ViewDataBinding
    public final void executeBindings() {
        String subtitle;
        String avatarUrl;
        String name;
        long dirty;
        int iconVisibility;
        boolean attachmentsEmpty;
        synchronized (this) {
            // Reading and zeroing the flags in one locked step means a change made during the bind
            // sets fresh bits and gets its own pass.
            dirty = dirtyFlags;
            dirtyFlags = 0;
        }
        ContentItem item = viewModel;
        boolean visible = false;
        if ((dirty & 5) != 0) {
            Author author = null;
            List attachments = null;
            if (item != null) {
                author = item.author;
                visible = item.showIcon;
                subtitle = item.subtitle;
                attachments = item.attachments;
            } else {
                subtitle = null;
            }
            if (author != null) {
                avatarUrl = author.avatarUrl;
                name = author.name;
            } else {
                avatarUrl = null;
                name = null;
            }
            if (attachments != null) {
                attachmentsEmpty = attachments.isEmpty();
            } else {
                attachmentsEmpty = false;
            }
            boolean hideIcon = !visible;
            if ((dirty & 5) != 0) {
                if (visible) {
                    dirty |= 16;
                } else {
                    dirty |= 8;
                }
            }
            // For example, a null item leaves visible false, so the icon gets View.GONE (8);
            // showIcon set to true gives View.VISIBLE (0).
            if (hideIcon) {
                iconVisibility = 8;
            } else {
                iconVisibility = 0;
            }
            // visible now drives the attachment list. It is false only for a non-null empty list,
            // so a null list, as with a null item, leaves the list shown.
            visible = !attachmentsEmpty;
        } else {
            subtitle = null;
            avatarUrl = null;
            name = null;
            iconVisibility = 0;
        }
        if ((dirty & 5) != 0) {
            BindingAdapters.setVisible(attachmentList, visible);
            BindingAdapters.loadAvatar(imageView, avatarUrl, name, null, null, null);
            this.iconView.setVisibility(iconVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(titleView, name);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(subtitleView, subtitle);
            // Content descriptions are set only when the level reported by ViewDataBinding.getBuildSdkInt() is 4
            // or more.
            if (ViewDataBinding.getBuildSdkInt() >= 4) {
                imageView.setContentDescription(name);
                titleView.setContentDescription(name);
                subtitleView.setContentDescription(subtitle);
            }
        }
    }
    
    @Override // androidx.databinding.ViewDataBinding
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }
    
    @Override // androidx.databinding.ViewDataBinding
    public final void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so any other pending bits are replaced; requestRebind then
            // schedules executeBindings.
            dirtyFlags = 4;
        }
        requestRebind();
    }
    
    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int variableId, Object variable) {
        // The item is set on the viewModel field; none is known by id here.
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    protected boolean onFieldChange(int id, Object obj, int fieldId) {
        return false;
    }
}
