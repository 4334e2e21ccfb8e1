package app.ui.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.r_2;
import androidx.recyclerview.widget.RecyclerView;

import com.branelor.core_ui.customviews.WaitListProgress;
import com.branelor.sanardo.R.ResourceIds;

public final class ActivityLogBinding extends ActivityLogBindingBase {

    public static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        // Slots follow the order of the ids, not the field order; the subclass constructor relies
        // on these numbers.
        viewIdMap.put(ResourceIds.clData, 1);
        viewIdMap.put(ResourceIds.tvEmptyActivityLog, 2);
        viewIdMap.put(ResourceIds.rvActivityLog, 3);
        viewIdMap.put(ResourceIds.tvNoMoreActivitiesToShow, 4);
        viewIdMap.put(ResourceIds.wlpProgressList, 5);
    }

    public long dirtyFlags = -1L;

    public ActivityLogBinding(View view) {
        // The 6 is the root at slot 0 plus five mapped ids; it must grow with the map.
        this(view, r_2.A(view, 6, null, viewIdMap));
    }
    private ActivityLogBinding(View view, Object[] bindingMap) {
        // The list comes from slot 3 and the empty text from slot 2, so the argument order differs
        // from the slot order.
        super(null, view, (ConstraintLayout) bindingMap[1], (RecyclerView) bindingMap[3], (AppCompatTextView) bindingMap[2], (AppCompatTextView) bindingMap[4], (WaitListProgress) bindingMap[5]);

        ((NestedScrollView) bindingMap[0]).setTag(null);
        // The tag lets the root view be mapped back to this binding.
        view.setTag(ResourceIds.dataBinding, this);
        // Runs after all fields are set.
        v();
    }

    @Override
    public final void h() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public final boolean o() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public final void v() {
        synchronized (this) {
            // Forces o to report pending work until the next h.
            dirtyFlags = 1L;
        }
        G();
    }

    @Override
    public final boolean E(int localFieldId, int fieldId, Object object) {
        // Nothing is observed, so no change ever marks this binding dirty.
        return false;
    }
}
