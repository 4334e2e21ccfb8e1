/*
 * Backs a layout with a floating action button and a body text view, and has no data variables, so
 * a rebind only clears the dirty flag. The constructor finds both views by id, hands them to the
 * parent class and registers this binding on the root. All content is set by callers through the
 * views passed to the parent.
 */
package app.chat.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class FlaggedAvatarBinding extends FabBinding {

    public static final SparseIntArray sViewsWithIds;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // Slots 1 and 2 are filled by id; slot 0 is the root.
        sparseIntArray.put(com.branelor.sanardo.R.id.iv_flagged_avatar, 1);
        sViewsWithIds.put(com.branelor.sanardo.R.id.body, 2);
    }

    public long dirtyFlags;

    public FlaggedAvatarBinding(View view) {
        this(view, ViewDataBinding.mapBindings(null, view, 3, null, sViewsWithIds));
    }

    private FlaggedAvatarBinding(View view, Object[] objArr) {
        super(null, view, (AppCompatTextView) objArr[2], (FloatingActionButton) objArr[1]);
        this.dirtyFlags = -1;
        ((ConstraintLayout) objArr[0]).setTag(null);
        view.setTag(com.branelor.sanardo.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags == 0) {
                return false;
            }
            return true;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 1 is the only flag; it makes hasPendingBindings report true until the next pass
            // clears it.
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int i, Object obj, int i2) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
