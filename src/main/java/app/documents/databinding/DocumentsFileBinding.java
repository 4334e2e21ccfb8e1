/*
 * Abstract data-binding holder for a file card, keeping its action button, icon and name views and
 * a mutable file model; DocumentsFileBindingImpl fills the icon and name from that model.
 */
package app.documents.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.branelor.materials.documents.ui.models.DocumentsFileUI;
import com.google.android.material.button.MaterialButton;

public abstract class DocumentsFileBinding extends ViewDataBinding {

    public static final int DEFAULT_VALUE;
    public DocumentsFileUI documentsFile;
    public final MaterialButton actionButton;
    public final ImageView iconView;
    public final TextView nameView;

    static {
        // Always 0.
        DEFAULT_VALUE = 0;
    }

    public DocumentsFileBinding(Object obj, View view, MaterialButton actionButton, ImageView imageView,
            TextView textView) {
        // No observed-field slots.
        super(obj, view, 0);
        this.actionButton = actionButton;
        this.iconView = imageView;
        this.nameView = textView;
    }
}
