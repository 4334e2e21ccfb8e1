/*
 * Writes two string resources into the text views of submit_assessment_dialog. setProgress and
 * setProgressValue store an Integer and raise bit 0x1 or 0x2 of mDirtyFlags, and invalidateAll
 * sets 0x4. executeBindings takes and clears the flags, then sets the text of each view whose bits
 * are raised. The progress bar and the two buttons are passed to the base class, and this class
 * never writes them.
 */
package app.binding.submit;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.branelor.sanardo.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.google.android.material.textview.MaterialTextView;

/**
 * Compiled binding of submit_assessment_dialog: the title shows the string progressValue names,
 * the message the string progress names; the buttons and the progress bar are looked up by id.
 */
public final class ProgressButtonsBindingImpl extends ProgressButtonsBinding {
    /**
     * Slots 3 to 5 of the bindings array, found by id; slots 0 to 2 are the root and the two text
     * views, found by their layout tags.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.lpi_submit_assessment_dialog, 3);
        sViewsWithIds.put(R.id.b_submit_assessment_dialog_submit, 4);
        sViewsWithIds.put(R.id.b_submit_assessment_dialog_cancel, 5);
    }

    /**
     * Bit 0x1 means mProgress changed, 0x2 means mMaxProgress changed and 0x4 means rebind
     * everything; it starts at -1 (all bits) until the constructor's invalidateAll replaces it.
     */
    private long mDirtyFlags = -1L;

    public ProgressButtonsBindingImpl(View root) {
        this(root, ViewDataBinding.mapBindings(null, root, 6, null, sViewsWithIds));
    }

    private ProgressButtonsBindingImpl(View root, Object[] bindings) {
        super(null, root, (MaterialButton) bindings[4], (MaterialButton) bindings[5], (LinearProgressIndicator) bindings[3], (MaterialTextView) bindings[1], (MaterialTextView) bindings[2]);
        ((LinearLayout) bindings[0]).setTag(null);
        this.titleText.setTag(null);
        this.messageText.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 alone forces a full rebind, because both masks that executeBindings tests, 0x6
            // and 0x5, include it.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    public void setProgress(Integer progress) {
        this.mProgress = progress;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    @Override
    public void setProgressValue(Integer progressValue) {
        // Stored as mMaxProgress, which executeBindings writes into titleText.
        this.mMaxProgress = progressValue;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Read and cleared in one locked step, so a setter called during this pass raises a
            // fresh bit for the next pass instead of being lost.
            mDirtyFlags = 0;
        }
        Integer message = this.mProgress;
        Integer title = this.mMaxProgress;
        // 0x6 covers a new progressValue or a full rebind. For example, after setProgress alone
        // the flags are 0x1, so only messageText is rewritten and titleText keeps its text.
        if ((dirtyFlags & 0x6L) != 0 && title != null) {
            // The Integer is unboxed into setText(int), which treats it as a string resource id; a
            // value that is not such an id throws Resources.NotFoundException. A null value skips
            // the call and leaves the old text.
            this.titleText.setText(title);
        }
        if ((dirtyFlags & 0x5L) != 0 && message != null) {
            this.messageText.setText(message);
        }
    }
}
