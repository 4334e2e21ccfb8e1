/*
 * Concrete binding for the message options sheet. It maps its views from the inflated tree once
 * and has no variables, so rebinding only clears the single dirty bit.
 */
package app.chat.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.branelor.sanardo.R;

public final class ReportMessageBindingImpl extends ReportMessageBinding2 {

    /**
     * Six ids fill slots 1 to 6 and the root LinearLayout takes slot 0, which gives the array
     * length of seven.
     */
    public static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_title, 1);
        sViewsWithIds.put(R.id.btn_translate_message, 2);
        sViewsWithIds.put(R.id.tv_details, 3);
        sViewsWithIds.put(R.id.btn_report_message, 4);
        sViewsWithIds.put(R.id.btn_report_message_disabled, 5);
        sViewsWithIds.put(R.id.btn_remove_flag, 6);
    }

    public long mDirtyFlags = -1L;

    public ReportMessageBindingImpl(View root) {
        this(root, ViewDataBinding.mapBindings(null, root, 7, null, sViewsWithIds));
    }

    private ReportMessageBindingImpl(View root, Object[] bindings) {
        // Slots go to remove-flag (6), report (4), report-disabled (5), translate (2) and details
        // (3), in the order the base constructor expects.
        super(null, root, (TextView) bindings[6], (TextView) bindings[4], (TextView) bindings[5], (TextView) bindings[2], (TextView) bindings[3]
        );
        ((LinearLayout) bindings[0]).setTag(null);
        // Keeps this binding on the root so it can be found from the view.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // Nothing is bound, so zeroing the flags is all a rebind does, after which
        // hasPendingBindings returns false.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
