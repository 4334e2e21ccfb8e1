/*
 * Shows an item's name in a single text view. Setting the item or invalidating marks the text
 * dirty, and the next executeBindings pass writes it.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;

import app.home.sections.IdentifiedName;
import com.branelor.sanardo.R;
import androidx.databinding.adapters.TextViewBindingAdapter;

public final class TextItemBindingImpl extends TextItemBinding {
    public long dirtyFlags;
    public final MaterialTextView textView;

    public TextItemBindingImpl(View root) {
        this(root, mapBindings(null, root, 1, null, null));
    }

    private TextItemBindingImpl(View root, Object[] objects) {
        super(root, (Object) null);
        this.dirtyFlags = -1;
        MaterialTextView materialTextView = (MaterialTextView) objects[0];
        this.textView = materialTextView;
        materialTextView.setTag(null);
        // Lets DataBindingUtil retrieve this binding from the root view.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 4 is the full-invalidation bit and setItem sets bit 1, so mask 5 matches either.
            this.dirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public void setItem(IdentifiedName item) {
        this.item = item;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(20);
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object arg, int index) {
        // Nothing is observed here, so field changes never trigger a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        String itemName;
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            // Reading and clearing the flags under the lock means a setItem arriving during this
            // pass sets a fresh bit and schedules another pass.
            this.dirtyFlags = 0L;
        }
        IdentifiedName item = this.item;
        // Example: setItem(null) gives flags 1, so 1 & 5 is nonzero and the text is set to null,
        // replacing the previous name.
        if ((dirtyFlags & 5) != 0 && item != null) {
            itemName = item.getName();
        } else {
            itemName = null;
        }
        if ((dirtyFlags & 5) != 0) {
            TextViewBindingAdapter.setText(this.textView, itemName);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Variables are set through the typed setters; none is known by id here.
        return false;
    }
}
