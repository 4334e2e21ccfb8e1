package app.ui.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.r_2;
import androidx.recyclerview.widget.RecyclerView;

import com.branelor.core_ui.customviews.WaitListProgress;
import com.branelor.sanardo.R.ResourceIds;
import com.google.android.material.textview.MaterialTextView;

public final class NotesListBinding extends NotesListBindingBase {

    public static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        // Slots follow id order; the icon is in slot 4 though it is the first argument.
        viewIdMap.put(ResourceIds.tvNoNotesAdded, 1);
        viewIdMap.put(ResourceIds.rvStudentPbisNotes, 2);
        viewIdMap.put(ResourceIds.wlpLoadingNotes, 3);
        viewIdMap.put(ResourceIds.ivTranslatedByGoogle, 4);
    }

    public long dirtyFlags = -1L;

    public NotesListBinding(View view) {
        // The 5 is the root plus four mapped ids.
        this(view, r_2.A(view, 5, null, viewIdMap));
    }
    private NotesListBinding(View view, Object[] bindingMap) {
        // The order matches the base constructor, so slot 4 comes first.
        super(null, view, (AppCompatImageView) bindingMap[4], (RecyclerView) bindingMap[2], (MaterialTextView) bindingMap[1], (WaitListProgress) bindingMap[3]);

        ((ConstraintLayout) bindingMap[0]).setTag(null);
        // Ties the root view back to this binding.
        view.setTag(ResourceIds.dataBinding, this);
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
            // Keeps o true until the next h.
            dirtyFlags = 1L;
        }
        G();
    }

    @Override
    public final boolean E(int localFieldId, int fieldId, Object object) {
        // No observed fields, so always false.
        return false;
    }
}
