/*
 * Binds forms_fragment by walking the inflated tree once with mapBindings. That call puts the root
 * at slot 0 and the four views with ids at the slots sViewsWithIds gives them. The constructor
 * casts each slot to its field and tags the root with this binding. With no variables, the dirty
 * flag only marks a pending bind, which executeBindings clears without touching a view.
 */
package formsbinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.branelor.sanardo.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;

/**
 * Binding of forms_fragment: no variables, only the views the forms v1 screen fills in (the form's
 * fields are built in code into {@link #clFormsFragmentContainer}, after its title and status button).
 */
public final class FormsFragmentBinding extends ViewDataBinding {
    /**
     * Maps each view id to its slot in the bindings array; slot 0 is left for the root container.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.abl_forms, 1);
        sViewsWithIds.put(R.id.cl_forms_fragment_container, 2);
        sViewsWithIds.put(R.id.tv_forms_title, 3);
        sViewsWithIds.put(R.id.b_submit_status, 4);
    }

    public final CoordinatorLayout container;
    public final AppBarLayout ablForms;
    public final ConstraintLayout clFormsFragmentContainer;
    public final TextView tvFormsTitle;
    public final MaterialButton bSubmitStatus;

    private long mDirtyFlags = -1;

    public FormsFragmentBinding(View root) {
        // 5 is the slot count: the root plus the four ids above. No binding component is passed.
        this(null, root, mapBindings((DataBindingComponent) null, root, 5, null, sViewsWithIds));
    }

    private FormsFragmentBinding(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, 0);
        this.container = (CoordinatorLayout) bindings[0];
        this.ablForms = (AppBarLayout) bindings[1];
        this.clFormsFragmentContainer = (ConstraintLayout) bindings[2];
        this.tvFormsTitle = (TextView) bindings[3];
        this.bSubmitStatus = (MaterialButton) bindings[4];
        // Clears the root's layout tag; the binding is then stored on the root under
        // R.id.dataBinding instead.
        this.container.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x1 marks a full rebind as pending. requestRebind schedules executeBindings,
            // which resets the flag to 0.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout declares no variables, so every id is refused.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
