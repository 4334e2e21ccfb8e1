/*
 * Binds the activity log layout: the constructor has the data binding library walk the inflated
 * view tree once, collects the content layout, list, two text views and progress view into the
 * fields of ActivityLogBindingBase, and stores this binding on the root view. The layout binds no
 * expressions, so dirtyFlags only records whether a rebind was requested since the last
 * executeBindings call.
 */
package app.ui.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.branelor.core_ui.customviews.WaitListProgress;
import com.branelor.sanardo.R;

public final class ActivityLogBinding extends ActivityLogBindingBase {

    /**
     * Maps each view id to its slot in the array mapBindings returns; slot 0 is the root, so the
     * five ids take slots 1 to 5 and the array needs 6 slots.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        viewIdMap.put(R.id.clData, 1);
        viewIdMap.put(R.id.tvEmptyActivityLog, 2);
        viewIdMap.put(R.id.rvActivityLog, 3);
        viewIdMap.put(R.id.tvNoMoreActivitiesToShow, 4);
        viewIdMap.put(R.id.wlpProgressList, 5);
    }

    /**
     * Starts with every bit set, so a binding is pending until the first executeBindings clears
     * it.
     */
    public long dirtyFlags = -1L;

    public ActivityLogBinding(View view) {
        this(view, mapBindings(null, view, 6, null, viewIdMap));
    }
    private ActivityLogBinding(View view, Object[] bindingMap) {
        super(null, view, (ConstraintLayout) bindingMap[1], (RecyclerView) bindingMap[3], (AppCompatTextView) bindingMap[2], (AppCompatTextView) bindingMap[4], (WaitListProgress) bindingMap[5]);

        ((NestedScrollView) bindingMap[0]).setTag(null);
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
