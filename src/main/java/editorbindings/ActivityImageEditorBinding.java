package editorbindings;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.imageeditor.databinding.ImageEditorBinding;
import com.branelor.image_editor.ImageEditorViewModel;
import com.branelor.sanardo.R;
import com.theartofdev.edmodo.cropper.CropImageView;

/**
 * Binding of activity_image_editor; the activity and its listeners drive every view, so a pass
 * only clears the flags.
 */
public class ActivityImageEditorBinding extends ImageEditorBinding {

    public static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.crop_image_view, 2);
        sViewsWithIds.put(R.id.description_edit_text, 3);
        sViewsWithIds.put(R.id.images_recycler_view, 4);
        sViewsWithIds.put(R.id.apply_crop_button, 5);
    }

    // flag 0 (0x1L): vm, flag 1 (0x2L): null
    private long mDirtyFlags = -1L;

    public ActivityImageEditorBinding(View root) {
        this(root, ViewDataBinding.mapBindings(null, root, 6, null, sViewsWithIds));
    }

    private ActivityImageEditorBinding(View root, Object[] bindings) {
        super(null, root, 0, (CropImageView) bindings[2], (EditText) bindings[3], (RecyclerView) bindings[4], (Toolbar) bindings[1], (Button) bindings[5]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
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
            mDirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
