/*
 * Binds the earned points card: the constructor has mapBindings collect the time view and two text
 * views by id into a four-slot array, hands them to EarnedPointsBindingBase, clears the root's tag
 * and stores this binding on the root. No expressions are bound, so executeBindings only clears
 * dirtyFlags.
 */
package app.ui.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.branelor.core_ui.customviews.TimeAgo;
import com.branelor.sanardo.R;

public final class EarnedPointsBinding extends EarnedPointsBindingBase {

    public static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        // The value is the slot in the array ViewDataBinding.A fills; slot 0 is left for the root view, so
        // these start at 1.
        viewIdMap.put(R.id.timeStamp, 1);
        viewIdMap.put(R.id.tvEarnedPoints, 2);
        viewIdMap.put(R.id.tvIncentiveTitle, 3);
    }

    public long dirtyFlags = -1L;

    public EarnedPointsBinding(View view) {
        this(view, mapBindings(null, view, 4, null, viewIdMap));
    }
    private EarnedPointsBinding(View view, Object[] bindingMap) {
        // The casts must match the view types at those ids, or the constructor fails with
        // ClassCastException.
        super(null, view, (TimeAgo) bindingMap[1], (AppCompatTextView) bindingMap[2], (AppCompatTextView) bindingMap[3]);

        ((CardView) bindingMap[0]).setTag(null);
        view.setTag(R.id.dataBinding, this);
        // invalidateAll marks a pending bind and calls requestRebind, which schedules
        // executeBindings rather than running it here.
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
            dirtyFlags = 1L;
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
