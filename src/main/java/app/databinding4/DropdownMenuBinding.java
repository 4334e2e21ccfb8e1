/*
 * Fills the dropdown question row's label and header from a DropdownState using the data-binding
 * dirty-flag cycle. The constructor maps the layout's views into slots, hands them to the base
 * class and invalidates everything. setDropdownState stores the state, sets bit 1 and requests a
 * rebind. executeBindings then takes and clears the flags under the lock and applies the label and
 * header when bit 1 or bit 2 is set.
 */
package app.databinding4;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputLayout;

import androidx.databinding.ViewDataBinding;

import adapters.BindingAdapters;
import app.questionnaire.DropdownState;
import com.branelor.sanardo.R;
import androidx.databinding.adapters.TextViewBindingAdapter;

public final class DropdownMenuBinding extends AbstractDropdownMenuBinding {
    public static final SparseIntArray sViewsWithIds;
    public long dirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // These ids fill slots 4 to 8 of the bindings array; slot 0 is the root and slots 1 to 3
        // come from the layout's binding tags.
        sparseIntArray.put(R.id.required_field_label, 4);
        sViewsWithIds.put(R.id.questionsCounter, 5);
        sViewsWithIds.put(R.id.menu, 6);
        sViewsWithIds.put(R.id.dropdown_menu, 7);
        sViewsWithIds.put(R.id.options, 8);
    }

    public DropdownMenuBinding(View view) {
        this(view, mapBindings(null, view, 9, null, sViewsWithIds));
    }

    // Maps the layout's views once and hands them to the base binding.
    private DropdownMenuBinding(View view, Object[] bindings) {
        // Slot 0, the root ConstraintLayout, is not kept as a field; the other slots are cast to
        // the types the base constructor expects.
        super(null, view, (LinearLayout) bindings[1], (AutoCompleteTextView) bindings[7], (TextInputLayout) bindings[6], (RecyclerView) bindings[8], (AppCompatTextView) bindings[5], (View) bindings[4], (TextView) bindings[3], (TextView) bindings[2]);
        // invalidateAll at the end replaces this with 2 before any pass can run.
        this.dirtyFlags = -1;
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
            // Taking and clearing the flags in one locked step means a setter that runs during
            // this pass marks a new pass instead of being lost.
            dirtyFlags2 = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        DropdownState dropdownState = this.dropdownState;
        // Bit 1 comes from setDropdownState and bit 2 from invalidateAll. Example: after
        // setDropdownState(null) the flags are 1, so this branch leaves label and title null and
        // required false, and the views below are written with those cleared values.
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
            this.dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public void setDropdownState(DropdownState dropdownState) {
        this.dropdownState = dropdownState;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(20);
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
}
