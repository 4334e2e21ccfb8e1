package forms2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.binding.callbacks.ActionClickListener;

import com.branelor.sanardo.R;
import com.google.android.material.textview.MaterialTextView;

import callbacks.ClickCallback;

import contacts.ContactUI;

/**
 * Bits of mDirtyFlags: 1 item model, 2 view model, 4 one-time setup; mask 5 is item model or
 * setup.
 */
public final class FormsItemBindingImpl extends FormsItemBinding implements ClickCallback {
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long mDirtyFlags;
    public final ActionClickListener mOldCallback0;
    public final ConstraintLayout mboundView0;
    public final MaterialTextView mboundView1;

    static {
        sViewsWithIds.put(R.id.end_icon, 2);
    }

    public FormsItemBindingImpl(View view) {
        this(view, A(view, 3, null, sViewsWithIds));
    }

    private FormsItemBindingImpl(View view, Object[] objArr) {
        super(null, view);
        // All bits set, so the first bind fills every view.
        this.mDirtyFlags = -1;
        ImageView endIcon = (ImageView) objArr[2];
        this.mboundView0 = (ConstraintLayout) objArr[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (MaterialTextView) objArr[1];
        this.mboundView1.setTag(null);
        view.setTag(R.id.dataBinding, this);
        // Click listener built once and attached only on the setup bit.
        this.mOldCallback0 = new ActionClickListener(1, 16, this);
        v();
    }

    /**
     * Has no observed fields, so no change is ever reported.
     */
    @Override
    public final boolean E(int localFieldId, int fieldId, Object object) {
        return false;
    }

    // applies the pending dirty bits to the views
    @Override
    public final void h() {
        long dirtyFlags;
        String name;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        ContactUI itemModel = this.mItemModel;
        long itemFlags = dirtyFlags & 5;
        // A null item model gives a null name rather than leaving the old text.
        if (itemFlags != 0 && itemModel != null) {
            name = itemModel.name;
        } else {
            name = null;
        }
        if ((dirtyFlags & 4) != 0) {
            this.mboundView0.setOnClickListener(this.mOldCallback0);
        }
        if (itemFlags != 0) {
            com.bumptech.glide.c_2.I(this.mboundView1, name);
        }
    }

    @Override
    public final boolean o() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public final void v() {
        synchronized (this) {
            this.mDirtyFlags = 4;
        }
        G();
    }
}
