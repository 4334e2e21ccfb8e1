package app.imageeditor.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.branelor.image_editor.ImageEditorViewModel;

/**
 * Base for empty_position_item: the empty slot after the last thumbnail; the adapter hands it the
 * editor's view model.
 */
public abstract class ThumbnailItemBinding extends ViewDataBinding {
    public ImageEditorViewModel mVm;

    public ThumbnailItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public ImageEditorViewModel getVm() {
        return mVm;
    }

    public abstract void setVm(ImageEditorViewModel vm);
}
