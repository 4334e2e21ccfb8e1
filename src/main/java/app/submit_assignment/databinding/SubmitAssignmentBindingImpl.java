/*
 * Binds one attachment row: it shows the attachment's file name and icon and, on a row click,
 * sends the attempt count to the view model as the selected index. Setters store a value, OR a bit
 * into dirtyFlags and request a rebind; executeBindings copies and clears the flags under the
 * lock, then updates only the views whose bits were set. Bit 8 is full invalidation, 4 the
 * attachment, 2 the count, 1 an observed view model change.
 */
package app.submit_assignment.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.attachments.upload.MediaFileIcons;
import app.binding.callbacks.ActionClickListener;
import app.chat.models.AttachmentUI;
import com.branelor.app.submit_assignment.SubmitAssignmentViewModel;
import com.google.android.material.button.MaterialButton;
import listeners.BindingCallback;
import com.branelor.sanardo.R;

public final class SubmitAssignmentBindingImpl extends SubmitAssignmentBinding implements BindingCallback {
    public final ConstraintLayout rootLayout;
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final ActionClickListener clickListener;
    public long dirtyFlags = -1;

    static {
        // Only the delete button is found by id, at slot 3; slots 0 to 2 are read as the root,
        // icon and title.
        sViewsWithIds.put(R.id.b_delete_attachment, 3);
    }

    public SubmitAssignmentBindingImpl(View view) {
        // 4 is the array size, covering slots 0 to 3.
        this(view, mapBindings(null, view, 4, null, sViewsWithIds));
    }

    // Receives the views mapped from the layout so they can be handed to the base binding.
    private SubmitAssignmentBindingImpl(View view, Object[] objArr) {
        super(null, view, (MaterialButton) objArr[3], (ImageView) objArr[1], (TextView) objArr[2]);
        this.iconView.setTag(null);
        this.rootLayout = (ConstraintLayout) objArr[0];
        this.rootLayout.setTag(null);
        this.titleView.setTag(null);
        view.setTag(com.branelor.sanardo.R.id.dataBinding, this);
        // Row clicks reach onClick through this listener once executeBindings attaches it.
        this.clickListener = new ActionClickListener(1, 3, this);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int i, Object obj, int i2) {
        // Only observed field 0 with property id 0 marks bit 1 and reports the change as handled;
        // every other case returns false.
        if (i != 0) {
            return false;
        }
        SubmitAssignmentViewModel model = (SubmitAssignmentViewModel) obj;
        if (i2 != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags = 1 | this.dirtyFlags;
        }
        return true;
    }

    @Override
    public void onClick(int i) {
        // Both values are read at click time; a click does nothing until the view model and the
        // count are both set.
        Integer attemptCount = this.attemptCount;
        SubmitAssignmentViewModel model = this.viewModel;
        if ((model != null ? 1 : 0) != 0 && attemptCount != null) {
            // Unboxes the count, which is only reached when the count is set.
            int intValue = attemptCount;
            model.mutableSelectedIndex.setValue(intValue);
        }
    }

    @Override
    public void executeBindings() {
        long j;
        String str;
        synchronized (this) {
            j = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        AttachmentUI attachmentUI = this.attachment;
        // Bits 4 and 8 both refresh the name and icon: after invalidateAll j is 8 and 8 & 12 = 8;
        // after setAttachment alone j is 4 and 4 & 12 = 4.
        long j2 = j & 12;
        String str2 = null;
        // A null attachment leaves the name null, so the title text and content descriptions are
        // set to null.
        if (j2 != 0 && attachmentUI != null) {
            str2 = attachmentUI.getFileName();
        }
        if (j2 != 0) {
            str = str2;
        } else {
            str = null;
        }
        if (j2 != 0) {
            // Content descriptions are set only when the build SDK value is at least 4.
            if (getBuildSdkInt() >= 4) {
                this.iconView.setContentDescription(str);
                this.titleView.setContentDescription(str);
            }
            MediaFileIcons.setFileIcon(this.iconView, attachmentUI);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, str);
        }
        // The listener is attached only on full invalidation; an attachment change alone gives 4 &
        // 8 = 0 and leaves it as it was.
        if ((j & 8) != 0) {
            this.rootLayout.setOnClickListener(this.clickListener);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 8;
        }
        requestRebind();
    }

    @Override
    public void setAttemptCount(Integer num) {
        this.attemptCount = num;
        synchronized (this) {
            // No branch of executeBindings tests bit 2; the new count takes effect when onClick
            // reads it.
            this.dirtyFlags |= 2;
        }
        notifyPropertyChanged(28);
        requestRebind();
    }

    @Override
    public void setAttachment(AttachmentUI attachmentUI) {
        this.attachment = attachmentUI;
        synchronized (this) {
            // Bit 4 makes the next executeBindings refresh the file name, icon and content
            // descriptions.
            this.dirtyFlags |= 4;
        }
        notifyPropertyChanged(20);
        requestRebind();
    }

    // The attachment and the view model are set through the base's fields; none is known by id here.
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
