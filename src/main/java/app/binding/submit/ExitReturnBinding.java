/*
 * Binds a layout with a title, a description and exit and return buttons, and has no variables.
 * The constructor takes the views mapBindings finds, hands the buttons to the base and marks the
 * binding dirty so that one pass runs. Each later pass only clears the dirty flags, since there is
 * nothing to read or write.
 */
package app.binding.submit;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

public final class ExitReturnBinding extends ExitReturnBaseBinding {
    /**
     * Maps each view id to its slot in the array mapBindings fills. Slot 0 is the root, so the
     * four ids take slots 1 to 4 of the five.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long mDirtyFlags;

    static {
        sViewsWithIds.put(com.branelor.sanardo.R.id.tv_title, 1);
        sViewsWithIds.put(com.branelor.sanardo.R.id.tv_description, 2);
        sViewsWithIds.put(com.branelor.sanardo.R.id.b_exit, 3);
        sViewsWithIds.put(com.branelor.sanardo.R.id.b_return_to_assessment, 4);
    }

    public ExitReturnBinding(View view) {
        this(view, mapBindings(null, view, 5, null, sViewsWithIds));
    }

    private ExitReturnBinding(View view, Object[] objArr) {
        super(null, view, (MaterialButton) objArr[3], (MaterialButton) objArr[4]);
        // The -1 is replaced at once by invalidateAll, which sets the single bit 4 and schedules a
        // rebind. hasPendingBindings then reports true until executeBindings zeroes the flags.
        this.mDirtyFlags = -1L;
        // type checks on the text views, which are not kept as fields
        MaterialTextView descriptionView = (MaterialTextView) objArr[2];
        MaterialTextView titleView = (MaterialTextView) objArr[1];
        ((FrameLayout) objArr[0]).setTag(null);
        view.setTag(com.branelor.sanardo.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object variable, int variableId) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 4L;
        }
        requestRebind();
    }
}
