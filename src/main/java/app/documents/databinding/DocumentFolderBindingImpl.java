/*
 * Binds one folder row. setFolder stores the folder and raises dirty bit 0x1, invalidateAll raises
 * 0x4, and executeBindings turns those bits into UI updates. Each pass reads the folder's name,
 * item count and child, root and parent flags, sets derived bits that decide which flags to read
 * and which plural string to build, then writes text and visibility. Click listeners are attached
 * only on a full invalidation, and both route to onClick, which opens the folder through the view
 * model.
 */
package app.documents.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.branelor.materials.documents.ui.models.DocumentFolder;
import com.branelor.sanardo.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import adapters.BindingAdapters;
import app.binding.callbacks.ActionClickListener;
import callback.FolderClickHandler;
import com.branelor.materials.documents.ui.DocumentsListViewModel;

public final class DocumentFolderBindingImpl extends DocumentFolderBinding implements FolderClickHandler {

    /**
     * Maps the icon view's id to binding slot 5, so mapBindings finds it by id while slots 0 to 4
     * come from layout tags.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        viewIdMap.put(R.id.img_folder_icon, 5);
    }

    /**
     * Starts with every bit set; the constructor's invalidateAll replaces it with 0x4.
     */
    public long dirtyFlags = -1L;
    public final ActionClickListener iconClickListener;
    public final ActionClickListener nameClickListener;

    public DocumentFolderBindingImpl(View view) {
        this(view, ViewDataBinding.mapBindings(null, view, 6, null, viewIdMap));
    }

    private DocumentFolderBindingImpl(View view, Object[] bindings) {
        super(null, view, (MaterialButton) bindings[4], (MaterialTextView) bindings[3],
                (MaterialTextView) bindings[2], (View) bindings[1]);
        AppCompatImageView iconView =
            (AppCompatImageView) bindings[5];

        this.actionButton.setTag(null);

        ((ConstraintLayout) bindings[0]).setTag(null);

        this.nameText.setTag(null);

        this.countText.setTag(null);

        this.divider.setTag(null);

        // Stores this binding on the root so it can be fetched back from the view.
        view.setTag(R.id.dataBinding, this);

        // Both listeners call back into onClick with source id 2 or 1; executeBindings attaches
        // them to the views.
        this.iconClickListener = new ActionClickListener(2, 11, this);
        this.nameClickListener = new ActionClickListener(1, 11, this);

        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // Copying and clearing under the lock means a setFolder call during binding leaves its bit
        // for the next pass instead of being lost.
        synchronized (this) {
//            Reset dirty flags.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        DocumentFolder folder =
            this.folder;
        String folderNameText = null;
        boolean isRootFolder = true;
        String folderName;
        int itemsCount;
        boolean isChild;
        boolean itemsCountAreMultiple;

        // 0b101 covers a folder change (0x1) and full invalidation (0x4); without either, no
        // folder field is read.
        long regulatedFlag = dirtyFlags & 0b101L;
        if (regulatedFlag != 0) {

//            Extract folder variables.
            if (folder != null) {
                folderName = folder.getFolderName();
                itemsCount = folder.getItemsCount();
                isChild = folder.getChildFile();
            } else {
                folderName = null;
                itemsCount = 0;
                isChild = false;
            }

            // Child folders get 0x10 and 0x100, others 0x8 and 0x80; below, 0x8 gates reading the
            // root-directory flag and 0x100 the parent-folder flag, so only the flag relevant to
            // the case is read.
            if (regulatedFlag != 0) {
                if (isChild) {
                    dirtyFlags |= 0x10L | 0x100L;
                }
                else {
                    dirtyFlags |= 0x8L | 0x80L;
                }
            }

            // Only exactly one item counts as singular: 0 or 3 items give true and the plural
            // string.
            itemsCountAreMultiple = itemsCount != 1;

//            Plural or singular item count text.
            if ((dirtyFlags & 0b101L) != 0) {
                if (itemsCountAreMultiple) {
                    dirtyFlags |= 0x1000L;
                }
                else {
                    dirtyFlags |= 0x800L;
                }
            }
        } else {
            folderName = null;
            itemsCountAreMultiple = false;
            itemsCount = 0;
            isChild = false;
        }

        // Both fall back to false when the folder is null or its gating bit is unset.
        boolean rootDirectory = (dirtyFlags & 0x8L) != 0 && folder != null ? folder.getRootDirectory() : false;
        boolean hasParentFolder = (dirtyFlags & 0x100L) != 0 && folder != null ? folder.getParentFolder() : false;

        // Only the string whose bit was set above is built, using nameText's resources with the
        // count as the format argument.
        String itemsCountAsManyString = (dirtyFlags & 0x1000L) != 0
            ? this.nameText.getResources().getString(R.string.folder_number_items, Integer.valueOf(itemsCount))
            : null;
        String itemsCountAsSingleString = (dirtyFlags & 0x800L) != 0
            ? this.nameText.getResources().getString(R.string.folder_number_item, Integer.valueOf(itemsCount))
            : null;

        int nameTextVisibility;
        int actionButtonVisibility;

        long regulatedFlag2 = dirtyFlags & 0b101L;
        if (regulatedFlag2 != 0) {
            // A child folder keeps isRootFolder true; otherwise it takes the folder's
            // root-directory flag, and the parent-folder flag is dropped.
            if (!isChild) {
                isRootFolder = rootDirectory;
            }
            if (!isChild) {
                hasParentFolder = false;
            }
            folderNameText = itemsCountAreMultiple ? itemsCountAsManyString : itemsCountAsSingleString;

            if (regulatedFlag2 != 0) {
                if (isRootFolder) {
                    dirtyFlags = dirtyFlags | 0x40L | 0x400L;
                }
                else {
                    dirtyFlags = dirtyFlags | 0x20L | 0x200L;
                }
            }
//            Set visibility of UI sections.
            nameTextVisibility = isRootFolder ? View.VISIBLE : View.GONE;
            // Example: a non-child folder that is not a root directory with 3 items hides nameText
            // with GONE but only makes the action button INVISIBLE, so the button keeps its space
            // in the layout.
            actionButtonVisibility = isRootFolder ? View.VISIBLE : View.INVISIBLE;
        } else {
            hasParentFolder = false;
            nameTextVisibility = 0;
            actionButtonVisibility = 0;
        }

        if ((dirtyFlags & 0b101L) != 0) {
//            Update UI properties.
            this.actionButton.setVisibility(actionButtonVisibility);

            // nameText receives the item-count string and countText the folder name.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, folderNameText);
            this.nameText.setVisibility(nameTextVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.countText, folderName);
            // The divider shows only for a child folder whose parent-folder flag is true.
            BindingAdapters.setVisible(this.divider, hasParentFolder);
        }

//            Subscribe UI element's listeners.
        if ((dirtyFlags & 0b100L) != 0) {
            // Bit 0x4 is raised only by invalidateAll, so the listeners are attached after
            // construction or a full invalidation, not on every folder change.
            this.nameText.setOnClickListener(this.iconClickListener);
            this.countText.setOnClickListener(this.nameClickListener);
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
            // Sets only 0x4, which both gates in executeBindings include, so the next pass rebinds
            // everything.
            dirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public final void setFolder(DocumentFolder documentFolder) {
        this.folder = documentFolder;
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        notifyPropertyChanged(20);
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int index) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Variables are set through the typed fields; none is known by id here.
        return false;
    }

    /** The folder's count line (2) and name (1): either opens the folder in the list (the action button selects it instead). */
    @Override
    public final void onClick(int sourceId) {
        // sourceId is ignored; nothing happens until both the folder and the view model are set.
        DocumentFolder folder = this.folder;
        DocumentsListViewModel viewModel = this.viewModel;
        if (viewModel != null && folder != null) {
            viewModel.openFolder(folder.getId());
        }
    }
}
