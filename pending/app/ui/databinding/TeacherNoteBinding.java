package app.ui.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.r_2;

import com.branelor.core_ui.customviews.RequiredFieldTextInputEditText;
import com.branelor.sanardo.R.ResourceIds;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;

public final class TeacherNoteBinding extends TeacherNoteBindingBase {

    public static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        // Twelve ids take slots 1 to 12; slot 4 is mapped but passed to no field, so it is only
        // looked up.
        viewIdMap.put(ResourceIds.tvStudentNoteDate, 1);
        viewIdMap.put(ResourceIds.ivExpandCollapse, 2);
        viewIdMap.put(ResourceIds.clTeachersNoteWrapper, 3);
        viewIdMap.put(ResourceIds.appCompatTextView2, 4);
        viewIdMap.put(ResourceIds.tvTeachersNote, 5);
        viewIdMap.put(ResourceIds.noteMessageSeparator, 6);
        viewIdMap.put(ResourceIds.tvSendMessage, 7);
        viewIdMap.put(ResourceIds.tvCharactersCount, 8);
        viewIdMap.put(ResourceIds.tilMessageWrapper, 9);
        viewIdMap.put(ResourceIds.etMessageText, 10);
        viewIdMap.put(ResourceIds.btnCancelMessage, 11);
        viewIdMap.put(ResourceIds.btnSendMessage, 12);
    }

    public long dirtyFlags = -1L;

    public TeacherNoteBinding(View view) {
        // The 13 is the root plus twelve mapped slots.
        this(view, r_2.A(view, 13, null, viewIdMap));
    }
    private TeacherNoteBinding(View view, Object[] bindingMap) {
        // Arguments follow the base constructor's order, not the slot order; swapping two
        // same-typed views here compiles but wires the wrong widget.
        super(null, view, (MaterialButton) bindingMap[11], (MaterialButton) bindingMap[12], (ConstraintLayout) bindingMap[3], (RequiredFieldTextInputEditText) bindingMap[10], (AppCompatImageView) bindingMap[2], (View) bindingMap[6], (TextInputLayout) bindingMap[9], (AppCompatTextView) bindingMap[8], (AppCompatTextView) bindingMap[7], (AppCompatTextView) bindingMap[1], (AppCompatTextView) bindingMap[5]);

        ((CardView) bindingMap[0]).setTag(null);
        // Ties the root view back to this binding.
        view.setTag(ResourceIds.dataBinding, this);
        // Runs after every field is set.
        v();
    }

    @Override
    public final void h() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public final boolean o() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public final void v() {
        synchronized (this) {
            // Leaves the binding dirty until h runs.
            dirtyFlags = 1L;
        }
        G();
    }

    @Override
    public final boolean E(int localFieldId, int fieldId, Object object) {
        // No observed fields, so changes are never acted on.
        return false;
    }
}
