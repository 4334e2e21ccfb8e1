/*
 * Binds documents_interaction_dialog, whose one expression writes the name from the current
 * DocumentOptions into nameText. setDocumentOptions sets bit 0x1 and asks for a rebind, and
 * invalidateAll sets bit 0x2. executeBindings takes and clears the flags under the lock, then
 * writes the text when either bit is set. The five action rows carry no expressions and are only
 * found by id and exposed as fields.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.branelor.materials.documents.ui.models.DocumentOptions;
import com.branelor.sanardo.R;

/**
 * Binding of documents_interaction_dialog: a document's action sheet, its name at the top
 * (documentOptions) and one row per action.
 */
public class DocumentsInteractionDialogBinding extends ViewDataBinding {
    /**
     * Only the five action rows are listed; nameText is not in this map, takes index 1, and has
     * its tag cleared in the constructor.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.open_option, 2);
        sViewsWithIds.put(R.id.move_option, 3);
        sViewsWithIds.put(R.id.delete_option, 4);
        sViewsWithIds.put(R.id.download_option, 5);
        sViewsWithIds.put(R.id.share_option, 6);
    }

    public final TextView nameText;
    public final TextView openOption;
    public final TextView moveOption;
    public final TextView deleteOption;
    public final TextView downloadOption;
    public final TextView shareOption;

    private DocumentOptions mDocumentOptions;
    /**
     * Starts at -1 so the binding reads as pending until the constructor's invalidateAll sets it
     * to 0x2.
     */
    private long mDirtyFlags = -1;

    public DocumentsInteractionDialogBinding(View root) {
        // Seven slots: the root at 0, nameText at 1, and the five rows at 2 to 6.
        this(null, root, mapBindings((DataBindingComponent) null, root, 7, null, sViewsWithIds));
    }

    private DocumentsInteractionDialogBinding(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, 0);
        this.nameText = (TextView) bindings[1];
        this.openOption = (TextView) bindings[2];
        this.moveOption = (TextView) bindings[3];
        this.deleteOption = (TextView) bindings[4];
        this.downloadOption = (TextView) bindings[5];
        this.shareOption = (TextView) bindings[6];
        ((View) bindings[0]).setTag(null);
        // nameText is the one child whose tag is cleared, matching that it is the one view an
        // expression writes to.
        this.nameText.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    public static DocumentsInteractionDialogBinding inflate(LayoutInflater inflater) {
        // Inflated with no parent and not attached, so the caller decides where the root view
        // goes.
        return DataBindingUtil.inflate(inflater, R.layout.documents_interaction_dialog, null, false);
    }

    public DocumentOptions getDocumentOptions() {
        return mDocumentOptions;
    }

    /**
     * The field is written before the flag is set, so the pass that requestRebind schedules reads
     * the new options.
     */
    public void setDocumentOptions(DocumentOptions documentOptions) {
        this.mDocumentOptions = documentOptions;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the flags instead of OR-ing them, so a pending 0x1 is dropped; 0x2 alone
            // still passes the 0x3 mask in executeBindings.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for any id, so the options can be set only through setDocumentOptions.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The flags are copied and zeroed together under the lock, so a setter running during
            // this pass sets a fresh bit and schedules another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        DocumentOptions options = mDocumentOptions;
        if ((dirtyFlags & 0x3L) != 0) {
            // Null options set the text to null, which clears the name. Example: after
            // invalidateAll the flags are 0x2, and 0x2 & 0x3 = 2, so the name is written even if
            // no options were ever set.
            TextViewBindingAdapter.setText(this.nameText, options != null ? options.getName() : null);
        }
    }
}
