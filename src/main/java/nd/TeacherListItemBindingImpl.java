/*
 * Shows a teacher's full name in a list row and rebinds it through two dirty bits. Bit 0x1 marks a
 * new teacher from setTeacher, and bit 0x2 marks a full rebind from invalidateAll. Each setter
 * records its bit under the instance lock, then asks for a rebind. executeBindings then takes and
 * clears the bits and writes the text.
 */
package nd;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.branelor.sanardo.R;

import classinfo.TeacherUI;

/** Compiled binding of teacher_list_item: the teacher's name in the row's text view. */
public final class TeacherListItemBindingImpl extends TeacherListItemBinding {

    /**
     * Starts with every bit set until the constructor's invalidateAll narrows it to 0x2.
     */
    private long mDirtyFlags = -1L;

    private final TextView mboundView1;

    public TeacherListItemBindingImpl(View root) {
        // Two bound views are expected: the root LinearLayout at index 0 and the name TextView at
        // index 1.
        this(root, ViewDataBinding.mapBindings(null, root, 2, null, null));
    }

    private TeacherListItemBindingImpl(View root, Object[] bindings) {
        super(null, root, 0);
        ((LinearLayout) bindings[0]).setTag(null);
        mboundView1 = (TextView) bindings[1];
        mboundView1.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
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
        // No variable id is handled, so the teacher can only be set through setTeacher.
        return false;
    }

    @Override
    public void setTeacher(TeacherUI teacher) {
        this.mTeacher = teacher;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Reading and clearing the bits under the lock means a setTeacher that arrives during
        // binding marks a fresh pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        TeacherUI teacher = mTeacher;
        // Mask 0x3 covers both bits, so either a new teacher or a full invalidate rewrites the
        // text.
        if ((dirtyFlags & 0x3L) != 0) {
            // Joins the two names with one space, e.g. first "A" and last "B" give "A B"; a null
            // teacher clears the text with null.
            TextViewBindingAdapter.setText(mboundView1, teacher != null ? teacher.getFirstName() + " " + teacher.getLastName() : null);
        }
    }
}
