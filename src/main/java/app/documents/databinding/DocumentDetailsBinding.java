/*
 * Abstract data-binding holder for a document details screen. A subclass passes in the
 * already-located toolbar, icons and text views, and this class keeps them as final fields beside
 * a mutable view model reference. It adds no binding logic of its own; reading values into the
 * views is left to a concrete subclass.
 */
package app.documents.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.branelor.materials.documents.ui.DocumentDetailsViewModel;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textview.MaterialTextView;

public abstract class DocumentDetailsBinding extends ViewDataBinding {

    /**
     * Not final and not set here; it stays null until something assigns it after construction.
     */
    public DocumentDetailsViewModel viewModel;
    public final MaterialTextView nameText;
    public final AppCompatImageView fileIcon;
    public final AppCompatImageView shareIcon;
    public final MaterialTextView sizeText;
    public final MaterialTextView dateText;
    public final MaterialTextView ownerText;
    public final MaterialTextView typeText;
    public final MaterialTextView pathText;
    public final MaterialToolbar toolbar;
    public final MaterialTextView subtitleText;
    public final MaterialTextView descriptionText;
    public final MaterialTextView extraText;

    public DocumentDetailsBinding(Object obj, View view, MaterialTextView nameText, AppCompatImageView fileIcon,
            AppCompatImageView shareIcon, MaterialTextView sizeText, MaterialTextView dateText,
            MaterialTextView ownerText, MaterialTextView typeText, MaterialTextView pathText,
            MaterialToolbar toolbar, MaterialTextView subtitleText, MaterialTextView descriptionText,
            MaterialTextView extraText) {
        // The 1 tells ViewDataBinding to reserve one slot for an observed field, such as a
        // LiveData read from the view model.
        super(obj, view, 1);
        this.nameText = nameText;
        this.fileIcon = fileIcon;
        this.shareIcon = shareIcon;
        this.sizeText = sizeText;
        this.dateText = dateText;
        this.ownerText = ownerText;
        this.typeText = typeText;
        this.pathText = pathText;
        this.toolbar = toolbar;
        this.subtitleText = subtitleText;
        this.descriptionText = descriptionText;
        this.extraText = extraText;
    }
}
