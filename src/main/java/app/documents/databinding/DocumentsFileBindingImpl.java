/*
 * Binds a file card: executeBindings reads the file's name and extension from documentsFile, picks
 * an icon from the extension and shows the joined name. Views come from mapBindings, with the
 * progress bar and cancel button found by id and the rest by layout tag. Rebinding is driven by
 * dirty bits, and invalidateAll, called from the constructor, raises bit 0x2.
 */
package app.documents.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.branelor.materials.documents.ui.models.DocumentsFileUI;
import com.branelor.sanardo.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import app.chat.send.ChatUtils;
import app.documents.FileTypeIcons;
import app.chat.send.ChatUtilsKt;

public final class DocumentsFileBindingImpl extends DocumentsFileBinding {
    public static final SparseIntArray viewIdMap = new SparseIntArray();

    public long dirtyFlags = -1L;

    static {
        // Slots 3 and 4 are filled by id; slot 4 becomes the inherited actionButton.
        viewIdMap.put(R.id.pb_documents_download_dialog, 3);
        viewIdMap.put(R.id.b_documents_download_dialog_cancel, 4);
    }

    public DocumentsFileBindingImpl(View view) {
        this(view, ViewDataBinding.mapBindings(null, view, 5, null, viewIdMap));
    }

    private DocumentsFileBindingImpl(View view, Object[] bindings) {
        // Slot 0 is the MaterialCardView root, 1 the icon and 2 the name.
        super(null, view, (MaterialButton) bindings[4], (ImageView) bindings[1], (TextView) bindings[2]);
        ProgressBar progressBar =
            (ProgressBar) bindings[3];

        this.iconView.setTag(null);

        ((MaterialCardView) bindings[0]).setTag(null);

        this.nameView.setTag(null);

        view.setTag(R.id.dataBinding, this);

        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // Copy-and-clear under the lock keeps a flag raised during binding for the next pass.
        synchronized (this) {
//            Reset dirty flags.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        DocumentsFileUI file =
            this.documentsFile;
        String fullFileName;
        String fileExtension = null;

        // 0b11 covers bit 0x1 and the invalidation bit 0x2; when both are clear the views are left
        // untouched.
        long regulatedFlag = dirtyFlags & 0b11L;
        if (regulatedFlag != 0) {
            String fileName = null;

//            Extract file variables.
            if (file != null) {
                // With a null file, both name and extension stay null and are still passed on.
                fileExtension = file.getFileExtension();
                fileName = file.getFileName();
            }

//            Full file name as "name.extension".
            fullFileName = ChatUtilsKt.concatStrings(ChatUtilsKt.concatStrings(fileName, "."), fileExtension);
        } else {
            fullFileName = null;
        }

        if (regulatedFlag != 0) {
//            Set view visual properties.
            FileTypeIcons.setFileIcon(this.iconView, fileExtension);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameView, fullFileName);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Overwrites any pending bits with 0x2, which the 0b11 gate includes.
            dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int index) {
        // No observable fields, so no change ever triggers a rebind from here.
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Variables are set through the typed fields; none is known by id here.
        return false;
    }
}
