/*
 * Binds one teacher note item: the constructor has mapBindings collect twelve views by id into a
 * thirteen-slot array, hands eleven of them to TeacherNoteBindingBase in its parameter order,
 * clears the root's tag and stores this binding on the root. The note layout binds no expressions,
 * so executeBindings just clears dirtyFlags, and hasPendingBindings reports whether invalidateAll
 * has run since.
 */
package app.ui.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.branelor.core_ui.customviews.RequiredFieldTextInputEditText;
import com.branelor.sanardo.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;

public final class TeacherNoteBinding extends TeacherNoteBindingBase {

    public static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        viewIdMap.put(R.id.tvStudentNoteDate, 1);
        viewIdMap.put(R.id.ivExpandCollapse, 2);
        viewIdMap.put(R.id.clTeachersNoteWrapper, 3);
        // Slot 4 is mapped but not passed on, so this view has no field in the binding.
        viewIdMap.put(R.id.appCompatTextView2, 4);
        viewIdMap.put(R.id.tvTeachersNote, 5);
        viewIdMap.put(R.id.noteMessageSeparator, 6);
        viewIdMap.put(R.id.tvSendMessage, 7);
        viewIdMap.put(R.id.tvCharactersCount, 8);
        viewIdMap.put(R.id.tilMessageWrapper, 9);
        viewIdMap.put(R.id.etMessageText, 10);
        viewIdMap.put(R.id.btnCancelMessage, 11);
        viewIdMap.put(R.id.btnSendMessage, 12);
    }

    /**
     * All bits are set at the start; invalidateAll in the constructor then sets the value to 1.
     */
    public long dirtyFlags = -1L;

    public TeacherNoteBinding(View view) {
        this(view, mapBindings(null, view, 13, null, viewIdMap));
    }
    private TeacherNoteBinding(View view, Object[] bindingMap) {
        // Each cast must match the view type at that slot: slot 10 must be a
        // RequiredFieldTextInputEditText, while slot 6 is taken as a plain View, so the separator
        // may be any view type.
        super(null, view, (MaterialButton) bindingMap[11], (MaterialButton) bindingMap[12], (ConstraintLayout) bindingMap[3], (RequiredFieldTextInputEditText) bindingMap[10], (AppCompatImageView) bindingMap[2], (View) bindingMap[6], (TextInputLayout) bindingMap[9], (AppCompatTextView) bindingMap[8], (AppCompatTextView) bindingMap[7], (AppCompatTextView) bindingMap[1], (AppCompatTextView) bindingMap[5]);

        ((CardView) bindingMap[0]).setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Variables are set through the typed fields; none is known by id here.
        return false;
    }
}
