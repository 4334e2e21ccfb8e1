/*
 * Abstract data-binding holder for one folder row. It keeps the action button, two text views and
 * divider a subclass passes in, with folder and view model references. setFolder is the only
 * abstract setter, and inflate builds the row from documents_folder_item.
 */
package app.documents.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.branelor.materials.documents.ui.DocumentsListViewModel;
import com.branelor.materials.documents.ui.models.DocumentFolder;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import com.branelor.sanardo.R;

public abstract class DocumentFolderBinding extends ViewDataBinding {

    /**
     * Always 0, set in the static block.
     */
    public static final int DEFAULT_VALUE;
    public DocumentFolder folder;
    public DocumentsListViewModel viewModel;
    public final MaterialButton actionButton;
    public final MaterialTextView nameText;
    public final MaterialTextView countText;
    public final View divider;

    static {
        DEFAULT_VALUE = 0;
    }

    public DocumentFolderBinding(Object obj, View view, MaterialButton actionButton, MaterialTextView textView,
            MaterialTextView textView2, View divider) {
        // No local observable fields are reserved; DocumentFolderBindingImpl rebinds only through
        // setFolder and invalidateAll.
        super(obj, view, 0);
        this.actionButton = actionButton;
        this.nameText = textView;
        this.countText = textView2;
        this.divider = divider;
    }

    public abstract void setFolder(DocumentFolder documentFolder);

    public static DocumentFolderBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.documents_folder_item, root, attachToRoot, null);
    }
}
