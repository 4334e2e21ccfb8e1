package app.imageeditor.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import app.imageeditor.ui.ImageEdit;
import com.branelor.image_editor.ImageEditorViewModel;

/**
 * Base for image_item: one image's thumbnail and the icon shown while its caption is missing;
 * the adapter hands it the image (data) and the editor's view model.
 */
public abstract class PlaceholderItemBinding extends ViewDataBinding {
    public final ImageView imageView;
    public final ImageView missingDescriptionIcon;
    public ImageEdit mData;
    public ImageEditorViewModel mVm;

    public PlaceholderItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView imageView
        , ImageView missingDescriptionIcon
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageView = imageView;
        this.missingDescriptionIcon = missingDescriptionIcon;
    }

    public ImageEdit getData() {
        return mData;
    }

    public abstract void setData(ImageEdit data);

    public ImageEditorViewModel getVm() {
        return mVm;
    }

    public abstract void setVm(ImageEditorViewModel vm);
}
