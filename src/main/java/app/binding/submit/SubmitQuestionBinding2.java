/*
 * Binds a question layout that places an included header above a choice list and a spinner, with
 * no variables of its own. Its work is to keep the header binding in step: the lifecycle owner,
 * invalidation, the pending check and each pass are forwarded to it. A pass on this binding
 * therefore also runs the header's pending work.
 */
package app.binding.submit;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;
import com.branelor.sanardo.R;



public final class SubmitQuestionBinding2 extends SubmitSpinnerBinding {
    public static final IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;

    static {
        IncludedLayouts includedLayouts = new IncludedLayouts(4);
        sIncludes = includedLayouts;
        // Slot 0, the root, includes submit_question_header, whose binding lands in slot 1. Slots
        // 2 and 3 are found by id.
        includedLayouts.setIncludes(0, new String[]{"submit_question_header"}, new int[]{1}, new int[]{R.layout.submit_question_header});
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(com.branelor.sanardo.R.id.rv_choices, 2);
        sViewsWithIds.put(com.branelor.sanardo.R.id.spinner, 3);
    }

    public SubmitQuestionBinding2(View view) {
        this(view, ViewDataBinding.mapBindings(null, view, 4, sIncludes, sViewsWithIds));
    }

    private SubmitQuestionBinding2(View view, Object[] list) {
        super(null, view, (SubmitQuestionHeaderBinding) list[1], (RecyclerView) list[2], (AppCompatSpinner) list[3]);
        this.mDirtyFlags = -1L;
        LinearLayout linearLayout = (LinearLayout) list[0];
        linearLayout.setTag(null);
        ViewDataBinding containingBinding = this.headerBinding;
        if (containingBinding != null) {
            // Making the header a contained binding routes its rebind requests through this
            // binding.
            setContainedBinding(containingBinding);
        }
        view.setTag(com.branelor.sanardo.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void setLifecycleOwner(LifecycleOwner owner) {
        super.setLifecycleOwner(owner);
        // Gives the header the same owner, so it observes on the same lifecycle as this binding.
        this.headerBinding.setLifecycleOwner(owner);
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, Object obj, int localFieldId2) {
        if (localFieldId != 0) {
            return false;
        }
        // Local field 0 is taken as the header binding, and only change id 0 sets bit 1.
        return onChangeHeaderBinding((SubmitQuestionHeaderBinding) obj, localFieldId2);
    }

    private boolean onChangeHeaderBinding(SubmitQuestionHeaderBinding binding, int i) {
        if (i == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
        // This binding has nothing of its own to write, so a pass only runs the header's pending
        // bindings.
        executeBindingsOn(this.headerBinding);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the header counts as pending here, even when this binding's own flags
        // are zero.
        if (this.headerBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 8L;
        }
        // Invalidating the header as well makes the next pass rewrite all of the header's views
        // too.
        this.headerBinding.invalidateAll();
        requestRebind();
    }

    // The view model is set through the base's field; none is known by id here.
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
