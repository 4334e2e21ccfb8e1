/*
 * Concrete binding that finds its views by id, marks itself dirty, and on its first rebind
 * attaches one click listener to the floating button; that listener's clicks call navigateUp on
 * the view model. dirtyFlags carries pending work between invalidateAll, hasPendingBindings and
 * executeBindings under the instance lock.
 */
package app.pririlor.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.branelor.pririlor.PririLorViewModel;
import com.branelor.sanardo.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import io.alterac.blurkit.BlurLayout;

import app.binding.callbacks.ActionClickListener;

import clicks.ClickCallback;

public final class PririLorBindingImpl extends PririLorBinding implements ClickCallback {

    /**
     * Gives the recycler view slot 2 and the settings button slot 3 in the four-slot array that
     * mapBindings fills.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();

    public long dirtyFlags;

    public final ActionClickListener clickHandler;


    static {
        viewIdMap.put(R.id.rv_classes_section_menu, 2);
        viewIdMap.put(R.id.b_settings, 3);
    }

    public PririLorBindingImpl(View view) {
        this(view, mapBindings(null, view, 4, null, viewIdMap));
    }

    private PririLorBindingImpl(View view, Object[] bindings) {
        // Slot order must match the super constructor: 2 is the recycler, 3 the button, 1 the fab
        // and 0 the header.
        super(view,
                (RecyclerView) bindings[2],
                (MaterialButton) bindings[3],
                (FloatingActionButton) bindings[1],
                (BlurLayout) bindings[0],
                null);

        dirtyFlags = -1;
        this.blurLayout.setTag(null);
        this.fabButton.setTag(null);
        view.setTag(R.id.dataBinding, this);

        clickHandler = new ActionClickListener(1, 8, this);
        invalidateAll();
    }

    /**
     * The position argument is ignored, and a null view model makes the click a no-op.
     */
    @Override
    public final void onClick(int position) {
        PririLorViewModel viewModel = this.viewModel;

        if (viewModel != null) viewModel.navigateUp();
    }

    @Override
    protected final void executeBindings() {
        long pendingFlags;
        synchronized (this) {
            pendingFlags = dirtyFlags;
            dirtyFlags = 0;
        }

        // Only bit 2, which invalidateAll sets, attaches the listener, so rebinds after the flags
        // are cleared do nothing.
        if ((pendingFlags & 2) != 0) {
            this.fabButton.setOnClickListener(clickHandler);
        }
    }

    @Override
    protected final boolean onFieldChange(int index, Object viewModel, int position) {
        return false;
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) return true;
            else return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 2;
        }
        requestRebind();
    }

    /**
     * No variable is accepted, so viewModel is set only by assigning the field.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
