/*
 * Concrete binding for the report-message screen: the public constructor collects 17 slots from
 * the layout, and the private one hands six views to ReportBaseBinding and sets progressCircular.
 * The dirty-flag methods run an empty pass because the layout has no variables or observed data.
 */
package app.chat.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import android.widget.ProgressBar;
import com.branelor.sanardo.R;

public final class ReportMessageBinding extends ReportBaseBinding {

    public static final SparseIntArray VIEW_IDS;
    static {
        // Id-to-slot map for mapBindings; slot 0 is the root ConstraintLayout, and slots 1, 3, 4
        // and 7 to 12 are located but kept in no field.
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(com.branelor.sanardo.R.id.report_message_container, 1);
        VIEW_IDS.put(com.branelor.sanardo.R.id.toolbar, 2);
        VIEW_IDS.put(com.branelor.sanardo.R.id.iv_flagged_icon, 3);
        VIEW_IDS.put(com.branelor.sanardo.R.id.tv_title, 4);
        VIEW_IDS.put(com.branelor.sanardo.R.id.tv_reason, 5);
        VIEW_IDS.put(com.branelor.sanardo.R.id.rg_event_type, 6);
        VIEW_IDS.put(com.branelor.sanardo.R.id.rb_illegal, 7);
        VIEW_IDS.put(com.branelor.sanardo.R.id.rb_inappropiate, 8);
        VIEW_IDS.put(com.branelor.sanardo.R.id.rb_bullyng, 9);
        VIEW_IDS.put(com.branelor.sanardo.R.id.rb_other, 10);
        VIEW_IDS.put(com.branelor.sanardo.R.id.tv_additional_info, 11);
        VIEW_IDS.put(com.branelor.sanardo.R.id.message_text_intput_layout, 12);
        VIEW_IDS.put(com.branelor.sanardo.R.id.et_report, 13);
        VIEW_IDS.put(com.branelor.sanardo.R.id.tv_report_character_count, 14);
        VIEW_IDS.put(com.branelor.sanardo.R.id.btn_submit_report, 15);
        VIEW_IDS.put(R.id.progress_circular, 16);
    }

    public ReportMessageBinding(View root) {
        // 17 slots, the root plus the 16 mapped ids; adding a view means raising this count.
        this(root, mapBindings(null, root, 17, null, VIEW_IDS));
    }
    private ReportMessageBinding(View root, Object[] bindings) {
        // Slot 15 becomes submitButton, 13 reportEditText, 6 eventTypeGroup, 2 toolbar, 5
        // reasonLabel and 14 characterCountText, in the order the base constructor declares its
        // parameters.
        super(null, root, (com.google.android.material.button.MaterialButton) bindings[15]
            , (com.branelor.core_ui.customviews.RequiredFieldTextInputEditText) bindings[13]
            , (android.widget.RadioGroup) bindings[6]
            , (com.google.android.material.appbar.MaterialToolbar) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (com.google.android.material.textview.MaterialTextView) bindings[14]
            );
        // Assigned after super returns because the base constructor does not take it; the cast
        // throws ClassCastException if the view found at progress_circular is not a ProgressBar.
        this.progressCircular = (ProgressBar) bindings[16];
        ((ConstraintLayout) bindings[0]).setTag(null);
        root.setTag(com.branelor.sanardo.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Uses bit 0x2 where the sibling bindings use 0x1; any non-zero value counts as
                // pending, and executeBindings clears it.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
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
        // Nothing is bound, so clearing the flags is the whole pass and hasPendingBindings turns
        // false until the next invalidateAll.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
