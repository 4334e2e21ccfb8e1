/*
 * Binds a redeemable reward row: the constructor maps the icon, name and value views into a
 * four-slot array, passes them to RewardItemBindingBase and stores this binding on the root.
 * Nothing is bound from data, so the flags only mark a pending rebind.
 */
package app.ui.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.branelor.sanardo.R;

public final class RewardItemBinding extends RewardItemBindingBase {

    public static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        viewIdMap.put(R.id.ivRewardIcon, 1);
        viewIdMap.put(R.id.tvRewardName, 2);
        viewIdMap.put(R.id.tvRewardValue, 3);
    }

    public long dirtyFlags = -1L;

    public RewardItemBinding(View view) {
        this(view, mapBindings(null, view, 4, null, viewIdMap));
    }
    private RewardItemBinding(View view, Object[] bindingMap) {
        super(null, view, (AppCompatImageView) bindingMap[1], (AppCompatTextView) bindingMap[2], (AppCompatTextView) bindingMap[3]);

        ((ConstraintLayout) bindingMap[0]).setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Any nonzero value works here, because executeBindings resets the flags to 0 and
            // hasPendingBindings only tests for nonzero.
            dirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Variables are set through the typed fields; none is known by id here.
        return false;
    }
}
