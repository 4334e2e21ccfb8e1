/*
 * Binds one submission history entry's author, creation date and text to its row's three text
 * views. setSubmission stores the entry and sets bit 1, and invalidateAll sets bit 2; both then
 * request a rebind. executeBindings later takes and clears the flags under the lock, and it sets
 * all three texts when either bit is set.
 */
package app.submit_assignment.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.branelor.attachments.expandable_attachment_list.ExpandableAttachmentList;
import com.branelor.core_ui.customviews.ExpandableTextView;
import com.google.android.material.chip.Chip;

import app.submissions.ui.SubmissionHistoryUI;
import com.branelor.sanardo.R;

/**
 * Binding of submission_history_list_item. Dirty bits: 1 submission, 2 full rebind. The entry's
 * author, date and text are bound from the submission; the status icon and text, the late chip and
 * the attachments are set by SubmissionHistoryAdapter.
 */
public final class SubmitAttachmentBindingImpl extends SubmitAttachmentBinding {
    /**
     * Maps each of the four unbound views' ids to its slot, so that mapBindings can place them in
     * slots 4 to 7.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Every bit is set until the constructor's invalidateAll narrows the flags to 2, so a check
     * made before then still reports pending work.
     */
    public long mDirtyFlags = -1;

    static {
        sViewsWithIds.put(R.id.iv_history_status, 4);
        sViewsWithIds.put(R.id.tv_history_status, 5);
        sViewsWithIds.put(R.id.chip_history_late, 6);
        sViewsWithIds.put(R.id.history_attachment_list, 7);
    }

    public SubmitAttachmentBindingImpl(View root) {
        // 8 slots: the root, the three bound text views, then the four views found by id.
        this(root, mapBindings(null, root, 8, null, sViewsWithIds));
    }

    private SubmitAttachmentBindingImpl(View root, Object[] bindings) {
        // The superclass takes its views in its own order, not in slot order. Slots 1 to 3 are the
        // three views whose tags are cleared below.
        super(null, root, (Chip) bindings[6], (ExpandableAttachmentList) bindings[7], (ImageView) bindings[4],
                (TextView) bindings[1], (TextView) bindings[2], (TextView) bindings[5], (ExpandableTextView) bindings[3]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.titleView.setTag(null);
        this.subtitleView.setTag(null);
        this.descriptionView.setTag(null);
        root.setTag(com.branelor.sanardo.R.id.dataBinding, this);
        // Bit 2 makes the first bind write the texts even if no submission is ever set, so the
        // views start cleared.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Variables are set through the typed setter; none is known by id here.
        return false;
    }

    @Override
    public final void setSubmission(SubmissionHistoryUI Submission) {
        // Bit 1 is OR-ed in, so a full rebind that is already pending is kept.
        this.submission = Submission;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The flags are copied and cleared under the lock. A setter call during binding
            // therefore sets fresh bits and requests another rebind instead of being lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        SubmissionHistoryUI entry = this.submission;
        String author = null;
        String createdAt = null;
        String content = null;
        // A null entry clears the texts.
        if ((dirtyFlags & 3) != 0 && entry != null) {
            author = entry.getMessage().getAuthor();
            createdAt = entry.getCreatedAt();
            content = entry.getMessage().getContent();
        }
        // Mask 3 covers both bits. Flags of 1 after setSubmission, or 2 after invalidateAll, both
        // reach the setters; flags of 0 skip them.
        if ((dirtyFlags & 3) != 0) {
            TextViewBindingAdapter.setText(this.titleView, author);
            TextViewBindingAdapter.setText(this.subtitleView, createdAt);
            TextViewBindingAdapter.setText(this.descriptionView, content);
        }
    }
}
