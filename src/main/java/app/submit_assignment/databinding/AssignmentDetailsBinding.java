/*
 * Binds the assignment details layout: a static table gives each view id a slot, the view
 * constructor maps the tree into a 14-slot array, and the private constructor hands typed slots to
 * the base, tags the root and requests the first rebind. No expression is bound, so the dirty flag
 * only records whether a rebind is pending.
 */
package app.submit_assignment.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import com.branelor.attachments.expandable_attachment_list.ExpandableAttachmentList;
import com.branelor.core_ui.customviews.ExpandableTextView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.branelor.sanardo.R;

public final class AssignmentDetailsBinding extends AssignmentDetailsBaseBinding {
    /**
     * Slots the array that mapBindings fills; slot 0 is not listed and the constructor reads it as
     * the root ConstraintLayout.
     */
    public static final SparseIntArray sViewsWithIds;
    /**
     * Starts at -1 so every bit reads dirty until the constructor's invalidateAll sets it to 1.
     */
    public long dirtyFlags = -1;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sparseIntArray.put(R.id.create_event_container, 1);
        sparseIntArray.put(R.id.appBar, 2);
        sparseIntArray.put(R.id.toolbar, 3);
        sparseIntArray.put(R.id.layout, 4);
        sparseIntArray.put(R.id.imageview, 5);
        sparseIntArray.put(R.id.separator, 6);
        sparseIntArray.put(R.id.tv_date, 7);
        sparseIntArray.put(R.id.tv_due_date, 8);
        sparseIntArray.put(R.id.tv_instructions_title, 9);
        sparseIntArray.put(R.id.tv_instructions, 10);
        sparseIntArray.put(R.id.tv_attachment_title, 11);
        sparseIntArray.put(R.id.attachments_list, 12);
        sparseIntArray.put(R.id.btn_google, 13);
        sViewsWithIds = sparseIntArray;
    }

    public AssignmentDetailsBinding(View view) {
        // 14 is the array size, one more than the highest slot in the table (13, the button).
        this(view, mapBindings(null, view, 14, null, sViewsWithIds));
    }

    // Receives the views mapped from the layout so they can be handed to the base binding.
    private AssignmentDetailsBinding(View view, Object[] objArr) {
        // Indices must match the static table: R.id.attachments_list was put at 12, so objArr[12]
        // is cast to ExpandableAttachmentList; changing a slot in one place only breaks the cast.
        super(null, view, (ExpandableAttachmentList) objArr[12], (MaterialButton) objArr[13], (MaterialToolbar) objArr[3], (AppCompatTextView) objArr[11], (TextView) objArr[8], (ExpandableTextView) objArr[10], (AppCompatTextView) objArr[9]);
        // Views of the layout that this binding keeps no field for.
        AppBarLayout appBarLayout = (AppBarLayout) objArr[2];
        NestedScrollView scrollView = (NestedScrollView) objArr[1];
        AppCompatImageView imageView = (AppCompatImageView) objArr[5];
        LinearLayout linearLayout = (LinearLayout) objArr[4];
        View separatorView = (View) objArr[6];
        AppCompatTextView dateText = (AppCompatTextView) objArr[7];
        ((ConstraintLayout) objArr[0]).setTag((Object) null);
        // Stores this binding on the root under the dataBinding id, so it can be found again from
        // the view.
        view.setTag(com.branelor.sanardo.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // With nothing bound, running bindings only clears the pending state that
            // hasPendingBindings reports.
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int i, Object obj, int i2) {
        // No field is observed, so this never marks the binding dirty.
        return false;
    }

    // The preview reads the assignment from its arguments; no variable is bound by id.
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
