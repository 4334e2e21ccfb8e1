/*
 * Maps the insert-link dialog's views by id into six slots, keeps the text field and the button,
 * and tags the root with this binding. With nothing to bind, each pass only clears the dirty flag.
 * The flag lets hasPendingBindings report true between invalidateAll and the next executeBindings.
 */
package app.attachments.ui2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.branelor.core_ui.customviews.RequiredFieldTextInputEditText;
import com.branelor.sanardo.R;
import com.google.android.material.button.MaterialButton;

public final class LinkBindingImpl extends LinkBinding  {

    public static final SparseIntArray viewIdsSparse = new SparseIntArray();
    public long dirtyFlags = -1L;
    static {
        // Slot 0 is the root, and these ids fill slots 1-5. Only slot 4 (the link text field) and
        // slot 5 (the add button) are kept in fields.
        viewIdsSparse.put(R.id.tv_title, 1);
        viewIdsSparse.put(R.id.link_subtitle, 2);
        viewIdsSparse.put(R.id.til_link_text, 3);
        viewIdsSparse.put(R.id.tie_link, 4);
        viewIdsSparse.put(R.id.b_add_link, 5);
    }


    public LinkBindingImpl(View root) {
        this(root, mapBindings(null, root, 6, null, viewIdsSparse));
    }
    private LinkBindingImpl(View root, Object[] bindings) {
        super(null, root, (MaterialButton) bindings[5]
            , (RequiredFieldTextInputEditText) bindings[4]);

        ((ConstraintLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }


    @Override
    public final void executeBindings() {
        synchronized(this) {
            dirtyFlags = 0;
        }
    }
    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // 0x1 is the only flag this binding uses, and executeBindings clears it.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }


    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Variables are set through the typed fields; none is known by id here.
        return false;
    }
}
