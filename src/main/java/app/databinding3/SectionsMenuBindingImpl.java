/*
 * Binds the sections menu so that a tap on the floating button sends an ActionEvent into the view
 * model's event stream. The BlurLayout and the floating button are found by binding tag, while the
 * RecyclerView and the settings button are found by id. invalidateAll sets bit 0x2, and
 * executeBindings attaches the listener on that bit.
 */
package app.databinding3;

import android.util.SparseIntArray;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.branelor.app.main.menu.sections.SectionsMenuViewModel;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import app.binding.callbacks.ActionClickListener;
import app.binding.listeners.OnClickCallback;
import io.alterac.blurkit.BlurLayout;
import com.branelor.app.main.menu.sections.ActionEvent;

public final class SectionsMenuBindingImpl extends SectionsMenuBinding implements OnClickCallback {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Views found by id take slots 2 and 3, after the two tagged views in slots 0 and 1.
        sViewsWithIds.put(com.branelor.sanardo.R.id.rv_sections_menu_fragment, 2);
        sViewsWithIds.put(com.branelor.sanardo.R.id.b_settings, 3);
    }

    public final ActionClickListener mCallback0;
    public long mDirtyFlags = -1L;

    public SectionsMenuBindingImpl(View root) {
        this(root, mapBindings(null, root, 4, null, sViewsWithIds));

    }

    private SectionsMenuBindingImpl(View root, Object[] bindings) {
        // Slot 0 is the BlurLayout and slot 1 the floating button; only these two get their tags
        // cleared, since slots 2 and 3 were found by id.
        super(root, (RecyclerView) bindings[2], (MaterialButton) bindings[3], (FloatingActionButton) bindings[1], (BlurLayout) bindings[0], null);

        this.floatingButton.setTag(null);
        this.blurLayout.setTag(null);
        root.setTag(com.branelor.sanardo.R.id.dataBinding, this);
        // Built before invalidateAll so the requested rebind can attach it.
        mCallback0 = new ActionClickListener(1, 2, this);
      invalidateAll();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        if ((dirtyFlags & 0x2L) != 0) {

            this.floatingButton.setOnClickListener(this.mCallback0);
        }
    }
    // callback impls
    @Override
    public final void onClick(int sourceId) {
        // Trigger onClick

        SectionsMenuViewModel viewModel = this.viewModel;
        boolean viewModelNotNull = viewModel != null;
        // A tap with no view model is ignored; otherwise each tap posts a new ActionEvent, so
        // repeated taps arrive as separate values.
        if (viewModelNotNull) {



            viewModel.getMutableEvents().postValue(new ActionEvent());
        }
    }
    // Instance Functions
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
    public final void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2L;
        }
        super.requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // The view model is set through its field; no variable is known by id here.
        return false;
    }
}
