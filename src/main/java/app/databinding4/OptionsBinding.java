/*
 * Binds a multiple-select question row's label and header to a DropdownState with the same
 * dirty-flag cycle as the dropdown row. The constructor maps the views, clears their binding tags
 * and calls invalidateAll. setDropdownState sets bit 1 and schedules a rebind, and executeBindings
 * applies the state's label, title and required flag when bit 1 or 2 is set.
 */
package app.databinding4;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.databinding.ViewDataBinding;

import adapters.BindingAdapters;
import app.questionnaire.DropdownState;
import com.branelor.sanardo.R;
import androidx.databinding.adapters.TextViewBindingAdapter;

public final class OptionsBinding extends AbstractOptionsBinding {
    public static final SparseIntArray sViewsWithIds;
    public long dirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.required_field_label, 4);
        sViewsWithIds.put(R.id.questionsCounter, 5);
        sViewsWithIds.put(R.id.options, 6);
        sViewsWithIds.put(R.id.divider7, 7);
    }

    public OptionsBinding(View view) {
        // Eight slots: 0 is the root, 1 to 3 come from binding tags, and 4 to 7 from the id map
        // above.
        this(view, mapBindings(null, view, 8, null, sViewsWithIds));
    }

    // Maps the layout's views once and hands them to the base binding.
    private OptionsBinding(View view, Object[] bindings) {
        super(null, view, (ConstraintLayout) bindings[1], (RecyclerView) bindings[6], (AppCompatTextView) bindings[5], (View) bindings[4], (TextView) bindings[3], (TextView) bindings[2]);
        this.dirtyFlags = -1;
        // Clearing the binding tags after mapping frees the views' ordinary tags for other code.
        this.container.setTag((Object) null);
        ((ConstraintLayout) bindings[0]).setTag((Object) null);
        this.labelView.setTag((Object) null);
        this.headerView.setTag((Object) null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        String title;
        String label;
        boolean required;
        long dirtyFlags2;
        synchronized (this) {
            dirtyFlags2 = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        DropdownState dropdownState = this.dropdownState;
        // With no state, or no relevant bit set, the values stay null and false. The views are
        // written below only when a bit is set, so a null state clears them.
        if ((dirtyFlags2 & 3) == 0 || dropdownState == null) {
            label = null;
            required = false;
            title = null;
        } else {
            title = dropdownState.getTitle();
            label = dropdownState.label;
            required = dropdownState.getRequired();
        }
        if ((dirtyFlags2 & 3) != 0) {
            TextViewBindingAdapter.setText(this.labelView, label);
            BindingAdapters.bindHeader(this.headerView, required, title);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns instead of ORing, so a pending bit 1 is dropped. Bit 2 alone still makes the
            // next pass reapply the label and header.
            this.dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int i, Object obj, int i2) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Variables are set through the typed setters; none is known by id here.
        return false;
    }

    @Override
    public void setDropdownState(DropdownState dropdownState) {
        this.dropdownState = dropdownState;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        // Several calls before the next frame collapse into one pass, which reads the most recent
        // state.
        requestRebind();
    }
}
