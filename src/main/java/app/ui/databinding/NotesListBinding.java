/*
 * Binds the notes list layout: mapBindings fills a five-slot array with the root and the empty
 * text, list, progress and translated-icon views. The private constructor passes slots 4, 2, 1 and
 * 3 to NotesListBindingBase in the order its parameters expect. The layout has no bound
 * expressions, so the dirty flag only records a requested rebind.
 */
package app.ui.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.branelor.core_ui.customviews.WaitListProgress;
import com.branelor.sanardo.R;
import com.google.android.material.textview.MaterialTextView;

public final class NotesListBinding extends NotesListBindingBase {

    /**
     * The value is the slot index; 4 ids plus the root at slot 0 give the size 5 passed to
     * mapBindings.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        viewIdMap.put(R.id.tvNoNotesAdded, 1);
        viewIdMap.put(R.id.rvStudentPbisNotes, 2);
        viewIdMap.put(R.id.wlpLoadingNotes, 3);
        viewIdMap.put(R.id.ivTranslatedByGoogle, 4);
    }

    public long dirtyFlags = -1L;

    public NotesListBinding(View view) {
        this(view, mapBindings(null, view, 5, null, viewIdMap));
    }
    private NotesListBinding(View view, Object[] bindingMap) {
        super(null, view, (AppCompatImageView) bindingMap[4], (RecyclerView) bindingMap[2], (MaterialTextView) bindingMap[1], (WaitListProgress) bindingMap[3]);

        ((ConstraintLayout) bindingMap[0]).setTag(null);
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
        // True from construction until the first executeBindings, since the constructor calls
        // invalidateAll.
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
