/*
 * Concrete binding for the flagged avatar row. It finds its views once from the inflated tree and
 * declares no variables, so invalidateAll only sets one dirty bit and executeBindings only clears
 * it.
 */
package app.chat.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.branelor.sanardo.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class FlaggedAvatarBodyBindingImpl extends FlaggedAvatarBodyBinding {

    /**
     * Maps view ids to slots in the array that mapBindings fills; slot 0 is the root, so there are
     * three slots in all.
     */
    public static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iv_flagged_avatar, 1);
        sViewsWithIds.put(R.id.body, 2);
    }

    /**
     * Starts with every bit set; invalidateAll in the constructor replaces that with the single
     * invalidate bit.
     */
    public long mDirtyFlags = -1L;

    public FlaggedAvatarBodyBindingImpl(View root) {
        this(root, ViewDataBinding.mapBindings(null, root, 3, null, sViewsWithIds));
    }

    private FlaggedAvatarBodyBindingImpl(View root, Object[] bindings) {
        // Slot 2 (body) becomes the text view and slot 1 (iv_flagged_avatar) becomes the button;
        // swapping them would make the casts fail.
        super(null, root, (AppCompatTextView) bindings[2], (FloatingActionButton) bindings[1]
        );
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Stores this binding on the root so it can be looked up again from the view.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
