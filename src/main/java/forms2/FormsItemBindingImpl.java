/*
 * Binds one form row: the row's ContactUI name goes into a text view, and a click on the row goes
 * to the view model. Setters record changes as dirty bits (1 item, 2 view model, 4 everything).
 * executeBindings later takes and clears the bits under the lock and updates only the views those
 * bits cover. Clicks arrive through the stored ActionClickListener, which reads both fields at
 * click time.
 */
package forms2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.binding.callbacks.ActionClickListener;

import com.branelor.sanardo.R;
import com.google.android.material.textview.MaterialTextView;

import callbacks.ClickCallback;

import forms.ContactUI;

import com.branelor.media.forms_v2.ui.FormsV2ListViewModel;
import androidx.databinding.adapters.TextViewBindingAdapter;

public final class FormsItemBindingImpl extends FormsItemBinding implements ClickCallback {
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long mDirtyFlags;
    public final ActionClickListener mOldCallback0;
    public final ConstraintLayout mboundView0;
    public final MaterialTextView mboundView1;

    static {
        // Index 2 in the mapped-view array is the end icon, found by its id rather than by a
        // binding tag.
        sViewsWithIds.put(R.id.end_icon, 2);
    }

    public FormsItemBindingImpl(View view) {
        this(view, mapBindings(null, view, 3, null, sViewsWithIds));
    }

    private FormsItemBindingImpl(View view, Object[] objArr) {
        super(null, view);
        this.mDirtyFlags = -1;
        ImageView endIcon = (ImageView) objArr[2];
        this.mboundView0 = (ConstraintLayout) objArr[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (MaterialTextView) objArr[1];
        this.mboundView1.setTag(null);
        view.setTag(R.id.dataBinding, this);
        this.mOldCallback0 = new ActionClickListener(1, 16, this);
        invalidateAll();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    // applies the pending dirty bits to the views
    @Override
    public final void executeBindings() {
        long dirtyFlags;
        String name;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        ContactUI itemModel = this.mItemModel;
        // Bit 1 (item changed) or bit 4 (full rebind) makes this non-zero. For flags 4 it is 4,
        // but for flags 2 it is 0, so a view model change alone leaves the text as it is.
        long itemFlags = dirtyFlags & 5;
        if (itemFlags != 0 && itemModel != null) {
            name = itemModel.getName();
        } else {
            name = null;
        }
        // The click listener is attached only on a full rebind, since it reads the current view
        // model when clicked.
        if ((dirtyFlags & 4) != 0) {
            this.mboundView0.setOnClickListener(this.mOldCallback0);
        }
        if (itemFlags != 0) {
            // A null item model sets null text here.
            TextViewBindingAdapter.setText(this.mboundView1, name);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public final void setItemModel(ContactUI itemModel) {
        this.mItemModel = itemModel;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        requestRebind();
    }

    @Override
    public final void setViewModel(FormsV2ListViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            // Unlike setItemModel, no rebind is requested here. executeBindings updates no view
            // for bit 2, and onClick reads the field directly.
            this.mDirtyFlags |= 2;
        }
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // The item and the view model are set through their setters; none is known by id here.
        return false;
    }

    /** The row's click (source 1): the view model opens the form the row shows. */
    @Override
    public final void onClick(int sourceId) {
        FormsV2ListViewModel viewModel = this.mViewModel;
        // A click before a view model is set does nothing.
        if (viewModel != null) {
            viewModel.onFormClicked(this.mItemModel);
        }
    }
}
