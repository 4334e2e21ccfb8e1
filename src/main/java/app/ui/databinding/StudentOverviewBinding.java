/*
 * Binds the student overview screen: the constructor has mapBindings walk the view tree for
 * fourteen ids into a fifteen-slot array, passes eight of those views to
 * StudentOverviewBindingBase and stores this binding on the root. The other mapped views are found
 * but kept in no field. No expressions are bound, so executeBindings only resets dirtyFlags.
 */
package app.ui.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.branelor.core_ui.customviews.WaitListProgress;
import com.branelor.sanardo.R;

public final class StudentOverviewBinding extends StudentOverviewBindingBase {

    /**
     * Slots 2, 5, 6, 9, 12 and 13 are mapped here but not passed to the base class, so those views
     * are not held by any field.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        viewIdMap.put(R.id.clAllData, 1);
        viewIdMap.put(R.id.studentOverviewCard, 2);
        viewIdMap.put(R.id.ivAvatar, 3);
        viewIdMap.put(R.id.studentName, 4);
        viewIdMap.put(R.id.divider, 5);
        viewIdMap.put(R.id.totalPointsLabel, 6);
        viewIdMap.put(R.id.studentTotalPoints, 7);
        viewIdMap.put(R.id.cvRedeemableRewards, 8);
        viewIdMap.put(R.id.redeemableRewardsTitle, 9);
        viewIdMap.put(R.id.rvRewards, 10);
        viewIdMap.put(R.id.clNoData, 11);
        viewIdMap.put(R.id.tvTitleNoData, 12);
        viewIdMap.put(R.id.tvNoData, 13);
        viewIdMap.put(R.id.wlpLoadingOverview, 14);
    }

    public long dirtyFlags = -1L;

    public StudentOverviewBinding(View view) {
        this(view, mapBindings(null, view, 15, null, viewIdMap));
    }
    private StudentOverviewBinding(View view, Object[] bindingMap) {
        // Argument order follows the base constructor, not the slot order: for example slot 11,
        // the no-data layout, comes second, and slot 14, the progress view, comes last.
        super(null, view, (ConstraintLayout) bindingMap[1], (ConstraintLayout) bindingMap[11], (CardView) bindingMap[8], (ImageView) bindingMap[3], (RecyclerView) bindingMap[10], (AppCompatTextView) bindingMap[4], (AppCompatTextView) bindingMap[7], (WaitListProgress) bindingMap[14]);

        ((NestedScrollView) bindingMap[0]).setTag(null);
        view.setTag(R.id.dataBinding, this);
        // Starts the binding dirty and schedules a pass, so hasPendingBindings is true until the
        // first executeBindings.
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
