/*
 * Binds an AnswerOption to a MaterialCheckBox that is itself the layout root. Setting an option
 * marks dirty bit 0x1 and a full invalidate marks 0x4; the next executeBindings takes and resets
 * the flags together and, if either bit is present, pushes the option's selected state and title
 * into the checkbox.
 */
package app.databinding4;

import android.view.View;

import app.questionnaire.AnswerOption;
import adapters.BindingAdapters;
import androidx.databinding.adapters.TextViewBindingAdapter;

public final class CheckBoxQuestionBinding extends AbstractCheckBoxBinding {

    public CheckBoxQuestionBinding(View root) {
        // One tagged view, so the array holds just the checkbox at slot 0, which is also the root.
        this(root, mapBindings(null, root, 1, null, null));
    }
    private CheckBoxQuestionBinding(View root, Object[] bindings) {
        super(null, root
            , (com.google.android.material.checkbox.MaterialCheckBox) bindings[0]
            );
        this.checkBox.setTag(null);
        root.setTag(com.branelor.sanardo.R.id.dataBinding, this);
        // Sets bit 0x4, replacing the all-ones initial value, and schedules the first bind.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until the first executeBindings, because the flag is never
            // zero before then.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and reset happen under one lock, so a setItem arriving during the bind sets a
        // fresh bit and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        AnswerOption item = mItem;

        boolean itemBoolean = false;
        java.lang.String itemTitle = null;

        if ((dirtyFlags & 0x5L) != 0) {


            if (item != null) {
                // read item.checked
                itemBoolean = item.isSelected();
                // read item.title
                itemTitle = item.getTitle();
            }
        }
        if ((dirtyFlags & 0x5L) != 0) {

            BindingAdapters.setChecked(this.checkBox, itemBoolean);
            TextViewBindingAdapter.setText(this.checkBox, itemTitle);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Variables are set through the typed fields; none is known by id here.
        return false;
    }

    @Override
    public void setItem(AnswerOption item) {
        mItem = item;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        requestRebind();
    }
}
