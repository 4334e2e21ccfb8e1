/*
 * Binds gallery_item, whose root is itself the zoomable image, so the one field is the root cast.
 * There is no tree walk and no variables, and each override reports no change.
 */
package gallerybindings;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.branelor.sanardo.R;
import com.jsibbold.zoomage.ZoomageView;

/**
 * Binding of gallery_item (no variables): the zoomable image that is the layout's root.
 */
public class GalleryItemBinding extends ViewDataBinding {
    public final ZoomageView image;

    public GalleryItemBinding(View root) {
        super(null, root, 0);
        // The cast throws ClassCastException if the root is not a ZoomageView.
        this.image = (ZoomageView) root;
        root.setTag(R.id.dataBinding, this);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        return false;
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }
}
