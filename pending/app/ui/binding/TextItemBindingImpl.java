package app.ui.binding;

import android.view.View;

import androidx.databinding.r_2;

import com.google.android.material.textview.MaterialTextView;

import app.home.sections.IdentifiedName;
import com.branelor.sanardo.R;

public final class TextItemBindingImpl extends TextItemBinding {
    public long dirtyFlags;
    public final MaterialTextView textView;

    public TextItemBindingImpl(View root) {
        // One slot, holding the text view at index 0; there is no id map.
        this(root, r_2.A(root, 1, null, null));
    }

    private TextItemBindingImpl(View root, Object[] objects) {
        super(root, (Object) null);
        this.dirtyFlags = -1;
        MaterialTextView materialTextView = (MaterialTextView) objects[0];
        this.textView = materialTextView;
        materialTextView.setTag(null);
        root.setTag(R.id.dataBinding, this);
        v();
    }

    @Override
    public final void v() {
        synchronized (this) {
            // 4 is the full-rebind bit; 1 is the item bit.
            this.dirtyFlags = 4;
        }
        G();
    }

    @Override
    public final boolean o() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public final boolean E(int localFieldId, int index, Object arg) {
        return false;
    }

    @Override
    public final void h() {
        String itemName;
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        IdentifiedName item = this.item;
        // 5 = 1|4: item change or full rebind. A null item clears the text.
        if ((dirtyFlags & 5) != 0 && item != null) {
            itemName = item.name;
        } else {
            itemName = null;
        }
        if ((dirtyFlags & 5) != 0) {
            com.bumptech.glide.c_2.I(this.textView, itemName);
        }
    }
}
