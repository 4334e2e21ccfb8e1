/*
 * Wires the multiple-choice layout's views and forwards lifecycle and rebinds to the included
 * header. This binding never writes to the list or the spinner. Its pass only resets its dirty
 * bits and runs the header binding's pass, and the viewModel field is not read here.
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

public final class SubmitListBindingImpl extends SubmitListBinding {
    public static final IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;

    static {
        IncludedLayouts includedLayouts = new IncludedLayouts(4);
        sIncludes = includedLayouts;
        // Four slots: the root in slot 0 includes the header layout, whose binding is placed in
        // slot 1.
        includedLayouts.setIncludes(0, new String[]{"submit_question_header"}, new int[]{1}, new int[]{R.layout.submit_question_header});
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // Views that have ids but no bound values are found by id: the choices list goes to slot 2
        // and the spinner to slot 3.
        sparseIntArray.put(R.id.rv_choices, 2);
        sparseIntArray.put(R.id.spinner, 3);
    }

    public SubmitListBindingImpl(View view) {
        this(view, ViewDataBinding.mapBindings(null, view, 4, sIncludes, sViewsWithIds));
    }

    // Receives the views mapped from the layout root.
    private SubmitListBindingImpl(View view, Object[] bindings) {
        super(null, view, (SubmitQuestionHeaderBinding) bindings[1], (RecyclerView) bindings[2], (AppCompatSpinner) bindings[3]);
        this.mDirtyFlags = -1L;
        ((LinearLayout) bindings[0]).setTag(null);
        if (this.headerBinding != null) {
            setContainedBinding(this.headerBinding);
        }
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the header binding, is observed.
        if (localFieldId != 0) {
            return false;
        }
        return onChangeHeaderBinding((SubmitQuestionHeaderBinding) object, fieldId);
    }

    private boolean onChangeHeaderBinding(SubmitQuestionHeaderBinding submitQuestionHeaderBinding, int fieldId) {
        // Only field id 0 marks bit 1 and counts as handled.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    @Override
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.headerBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // No dirty bit selects any work in this binding, so the flags are only reset before
            // the header runs its own pending pass.
            this.mDirtyFlags = 0L;
        }
        executeBindingsOn(this.headerBinding);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return this.headerBinding.hasPendingBindings();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 8 is tested nowhere, but the rebind request still schedules a pass that flushes
            // the header.
            this.mDirtyFlags = 8L;
        }
        this.headerBinding.invalidateAll();
        requestRebind();
    }

    // The question and the view model are set through the base's fields; none is known by id here.
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
