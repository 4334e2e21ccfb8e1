package app.databinding4;

import android.view.View;

import app.questionnaire.AnswerOption;

/**
 * Binds an AnswerOption's checked state and title to a single checkbox.
 */
public final class CheckBoxQuestionBinding extends AbstractCheckBoxBinding {

    public CheckBoxQuestionBinding(View root) {
        this(root, androidx.databinding.r_2.A(root, 1, null, null));
    }
    private CheckBoxQuestionBinding(View root, Object[] bindings) {
        super(null, root
            , (com.google.android.material.checkbox.MaterialCheckBox) bindings[0]
            );
        this.checkBox.setTag(null);
        root.setTag(com.branelor.sanardo.R.id.dataBinding, this);
        v();
    }

    @Override
    public final void v() {
        synchronized(this) {
                // 0x4 is the full-rebind bit; mItem would use 0x1, and h tests 0x5 to cover both.
                mDirtyFlags = 0x4L;
        }
        G();
    }

    @Override
    public final boolean o() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean E(int localFieldId, int fieldId, Object object) {
        return false;
    }

    @Override
    public final void h() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // With a null item the box is unchecked and the title set to null.
        AnswerOption item = mItem;

        boolean itemBoolean = false;
        java.lang.String itemTitle = null;

        if ((dirtyFlags & 0x5L) != 0) {


            if (item != null) {
                // read item.checked
                itemBoolean = item.checked;
                // read item.title
                itemTitle = item.title;
            }
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // The checked state is set before the text, in the same pass.
            app.binding.BindingAdapters.setChecked(this.checkBox, itemBoolean);
            com.bumptech.glide.c_2.I(this.checkBox, itemTitle);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
