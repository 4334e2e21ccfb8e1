/*
 * Abstract data-binding holder for one document row. It keeps the action button, icon, title,
 * subtitle and divider views a subclass passes in, plus the document and view model references
 * that the abstract setters are declared to fill. The static inflate method builds the row from
 * the documents_file_item layout through ViewDataBinding.
 */
package app.documents.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.branelor.materials.documents.ui.DocumentsListViewModel;
import com.branelor.materials.documents.ui.models.DocumentFile;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import com.branelor.sanardo.R;

public abstract class DocumentFileBinding extends ViewDataBinding {

    /**
     * Always 0; assigned in the static block below rather than inline.
     */
    public static final int DEFAULT_VALUE;
    public DocumentFile document;
    public DocumentsListViewModel viewModel;
    public final MaterialButton actionButton;
    public final AppCompatImageView icon;
    public final MaterialTextView titleView;
    public final MaterialTextView subtitleView;
    public final View divider;

    static {
        DEFAULT_VALUE = 0;
    }

    public DocumentFileBinding(Object obj, View view,
            MaterialButton actionButton, AppCompatImageView appCompatImageView, MaterialTextView textView,
            MaterialTextView subtitleView, View divider) {
        // Zero local observable fields are reserved for this row.
        super(obj, view, 0);
        this.actionButton = actionButton;
        this.icon = appCompatImageView;
        this.titleView = textView;
        this.subtitleView = subtitleView;
        this.divider = divider;
    }

    public abstract void setViewModel(DocumentsListViewModel documentsListViewModel);

    public abstract void setDocument(DocumentFile documentFile);

    public static DocumentFileBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Passes a null binding component; with attachToRoot false the root only supplies layout
        // params, as a list adapter needs.
        return ViewDataBinding.inflateInternal(inflater, R.layout.documents_file_item, root, attachToRoot, null);
    }
}
