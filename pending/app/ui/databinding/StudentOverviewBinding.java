package app.ui.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.r_2;
import androidx.recyclerview.widget.RecyclerView;

import com.branelor.core_ui.customviews.WaitListProgress;
import com.branelor.sanardo.R.ResourceIds;

public final class StudentOverviewBinding extends StudentOverviewBindingBase {

    public static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        // Fourteen ids fill slots 1 to 14; slots 2, 5, 6, 9, 12 and 13 are looked up but go to no
        // field.
        viewIdMap.put(ResourceIds.clAllData, 1);
        viewIdMap.put(ResourceIds.studentOverviewCard, 2);
        viewIdMap.put(ResourceIds.ivAvatar, 3);
        viewIdMap.put(ResourceIds.studentName, 4);
        viewIdMap.put(ResourceIds.divider, 5);
        viewIdMap.put(ResourceIds.totalPointsLabel, 6);
        viewIdMap.put(ResourceIds.studentTotalPoints, 7);
        viewIdMap.put(ResourceIds.cvRedeemableRewards, 8);
        viewIdMap.put(ResourceIds.redeemableRewardsTitle, 9);
        viewIdMap.put(ResourceIds.rvRewards, 10);
        viewIdMap.put(ResourceIds.clNoData, 11);
        viewIdMap.put(ResourceIds.tvTitleNoData, 12);
        viewIdMap.put(ResourceIds.tvNoData, 13);
        viewIdMap.put(ResourceIds.wlpLoadingOverview, 14);
    }

    public long dirtyFlags = -1L;

    public StudentOverviewBinding(View view) {
        // The 15 is the root plus fourteen mapped slots; it must cover the highest slot.
        this(view, r_2.A(view, 15, null, viewIdMap));
    }
    private StudentOverviewBinding(View view, Object[] bindingMap) {
        // Two ConstraintLayouts come from slots 1 and 11 in that order; swapping them compiles and
        // mixes up the data and no-data layouts.
        super(null, view, (ConstraintLayout) bindingMap[1], (ConstraintLayout) bindingMap[11], (CardView) bindingMap[8], (ImageView) bindingMap[3], (RecyclerView) bindingMap[10], (AppCompatTextView) bindingMap[4], (AppCompatTextView) bindingMap[7], (WaitListProgress) bindingMap[14]);

        ((NestedScrollView) bindingMap[0]).setTag(null);
        // Ties the root view back to this binding.
        view.setTag(ResourceIds.dataBinding, this);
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
            // Leaves the binding dirty until the next h.
            dirtyFlags = 1L;
        }
        G();
    }

    @Override
    public final boolean E(int localFieldId, int fieldId, Object object) {
        // Nothing is observed, so always false.
        return false;
    }
}
