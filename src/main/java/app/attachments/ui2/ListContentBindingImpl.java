/*
 * Builds the list binding from an array of top-level views rather than one root. Slot 0 is the
 * recycler view and slot 1 the empty-message label, the first view serves as root, and every view
 * is tagged with this binding. Binding passes only clear the flag set by invalidateAll.
 */
package app.attachments.ui2;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.branelor.sanardo.R;
import com.google.android.material.textview.MaterialTextView;

public final class ListContentBindingImpl extends ListContentBinding  {

    public long dirtyFlags = -1L;




    public ListContentBindingImpl(View[] views) {
        // No id map is passed, so mapBindings fills both of the two slots from the views' layout
        // tags alone.
        this(views, mapBindings(null, views, 2, null, null));
    }
    private ListContentBindingImpl(View[] views, Object[] bindings) {
        super(null, views[0], (RecyclerView) bindings[0]
            , (MaterialTextView) bindings[1]);


        this.recyclerView.setTag(null);
        this.emptyMessage.setTag(null);

        // Tagging each top-level view lets a lookup from any of them find this binding, not only
        // from views[0].
        for (View view : views) {
            view.setTag(R.id.dataBinding, this);
        }
        invalidateAll();
    }


    @Override
    public final void executeBindings() {
        synchronized(this) {
            dirtyFlags = 0;
        }
    }
    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 1;
        }
        requestRebind();
    }


    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Variables are set through the typed fields; none is known by id here.
        return false;
    }
}
