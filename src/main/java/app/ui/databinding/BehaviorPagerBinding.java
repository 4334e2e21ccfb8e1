/*
 * Binds the behavior pager layout and keeps its title text in step with the view model's state
 * LiveData. The constructor maps the pager, tab layout and title, then invalidateAll sets a dirty
 * bit and schedules a rebind. executeBindings reads viewModel.state, registers it as an observed
 * field and writes the message of the state's data into the title. When that LiveData emits,
 * onFieldChange sets bit 1 and returns true, so the library schedules another pass.
 */
package app.ui.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.viewpager2.widget.ViewPager2;

import com.branelor.pbis.behavior.BehaviorViewModel;
import com.branelor.sanardo.R;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textview.MaterialTextView;

import app.core.Resource2;
import chatmodels.ChatMessageData;
import androidx.databinding.adapters.TextViewBindingAdapter;

public final class BehaviorPagerBinding extends BehaviorPagerBindingBase {

    public static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        // Slot 1 is left out of the map: the title view is found by ViewDataBinding.A through its tag, not by
        // id.
        viewIdMap.put(R.id.tv_title, 2);
        viewIdMap.put(R.id.tabLayout, 3);
        viewIdMap.put(R.id.pagerContainer, 4);
    }

    public long dirtyFlags = -1L;

    public BehaviorPagerBinding(View view) {
        this(view, mapBindings(null, view, 5, null, viewIdMap));
    }
    private BehaviorPagerBinding(View view, Object[] bindingMap) {
        super(null, view, (ViewPager2) bindingMap[4], (TabLayout) bindingMap[3], (MaterialTextView) bindingMap[1]);

        ((ConstraintLayout) bindingMap[0]).setTag(null);
        titleText.setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Copy and clear the flags under the lock, so a change that arrives while binding sets a
        // fresh bit and triggers another pass instead of being wiped.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        BehaviorViewModel viewModel = this.viewModel;
        LiveData state = null;
        Resource2 dataResource = null;
        ChatMessageData data = null;
        String stringMessage = null;

        // Mask 7 covers bits 1, 2 and 4; bit 1 comes from onChangeState and bit 4 from
        // invalidateAll, and any of them reruns this block.
        if ((dirtyFlags & 7L) != 0) {
            if (viewModel != null) {
                state = viewModel.state;
            }
            // Passing null, as happens when viewModel is null, drops any earlier observation held
            // in that slot.
            updateLiveDataRegistration(0, state); // observe the state as local field 0
            if (state != null) {
                dataResource = (Resource2) state.getValue();
            }
            // Each link from view model to state, resource, data and message is null-checked, so a
            // missing link leaves stringMessage null and the title is cleared; a message of
            // "Ready" makes the title show "Ready".
            if (dataResource != null) {
                data = (ChatMessageData) dataResource.getData();
            }
            if (data != null) {
                stringMessage = data.getMessage();
            }
        }
        if ((dirtyFlags & 7L) != 0) {
            TextViewBindingAdapter.setText(titleText, stringMessage);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeState((LiveData) object, fieldId);
        }
        return false;
    }
    // fieldId 0 means the whole observed object changed
    private boolean onChangeState(LiveData ViewModelState, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Assigning the viewModel field sets no dirty bit, so the title picks up a new view model on
     * the next invalidateAll or state change.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Variables are set through the typed setters; none is known by id here.
        return false;
    }
}
