package editorbindings;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

import app.imageeditor.databinding.ThumbnailItemBinding;
import com.branelor.image_editor.ImageEditorViewModel;
import com.branelor.sanardo.R;
import android.util.SparseIntArray;

/**
 * Binding of empty_position_item. ThumbnailViewHolder sets selectedPosition and its dirty bit
 * (0x1L) and asks for a rebind; no view reads a variable, so a pass only clears the flags.
 */
public class ThumbnailItemBindingImpl extends ThumbnailItemBinding {

    public static final SparseIntArray sViewsWithIds = null;

    /** The adapter position of the slot, as ThumbnailViewHolder last set it. */
    public int selectedPosition;

    // flag 0 (0x1L): selectedPosition, flag 1 (0x2L): vm, flag 2 (0x4L): null
    public long dirtyFlags = -1L;

    public ThumbnailItemBindingImpl(View root) {
        this(root, ViewDataBinding.mapBindings(null, root, 1, null, sViewsWithIds));
    }

    private ThumbnailItemBindingImpl(View root, Object[] bindings) {
        super(null, root, 0);
        ((FrameLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    public void setVm(ImageEditorViewModel vm) {
        this.mVm = vm;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        requestRebind();
    }

    /** Public here, so the holder can ask for the pass after setting selectedPosition. */
    @Override
    public void requestRebind() {
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            dirtyFlags = 0;
        }
    }
}
