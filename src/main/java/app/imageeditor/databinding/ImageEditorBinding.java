/*
 * Declares the views that data binding pulls out of the image editor's layout, plus a slot for the
 * editor view model. A concrete subclass passes the found views to the constructor and implements
 * setVm, while getVm just returns the stored field.
 */
package app.imageeditor.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.branelor.image_editor.ImageEditorViewModel;
import com.theartofdev.edmodo.cropper.CropImageView;

/**
 * Base for activity_image_editor (the image editor's screen): the crop view, the thumbnails, the
 * caption field and the toolbar with the crop, rotate and delete actions.
 */
public abstract class ImageEditorBinding extends ViewDataBinding {
    public final CropImageView cropImageView;
    public final RecyclerView imagesRecyclerView;
    public final EditText descriptionEditText;
    public final Toolbar toolbar;
    public final Button applyCropButton;
    /**
     * Read by getVm. It stays null until a value is stored here, which this class never does
     * itself.
     */
    public ImageEditorViewModel mVm;

    public ImageEditorBinding(Object _bindingComponent, View _root, int _localFieldCount
        , CropImageView cropImageView
        , EditText descriptionEditText
        , RecyclerView imagesRecyclerView
        , Toolbar toolbar
        , Button applyCropButton
    ) {
        // The superclass gets the root view and the count of observed local fields before the view
        // fields are assigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.cropImageView = cropImageView;
        this.descriptionEditText = descriptionEditText;
        this.imagesRecyclerView = imagesRecyclerView;
        this.toolbar = toolbar;
        this.applyCropButton = applyCropButton;
    }

    public ImageEditorViewModel getVm() {
        return mVm;
    }

    public abstract void setVm(ImageEditorViewModel vm);
}
