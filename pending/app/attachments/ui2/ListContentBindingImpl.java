package app.attachments.ui2;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.branelor.sanardo.R;
import com.google.android.material.textview.MaterialTextView;

/**
 * No variables are bound, so h only clears the dirty state and never writes to views.
 */
public final class ListContentBindingImpl extends ListContentBinding  {

    public long dirtyFlags = -1L;




    /**
     * Built over several root views; slot 0 is the RecyclerView and slot 1 the empty message.
     */
    public ListContentBindingImpl(View[] views) {
        this(views, C(views, 2, null));
    }
    private ListContentBindingImpl(View[] views, Object[] bindings) {
        super(null, views[0], (RecyclerView) bindings[0]
            , (MaterialTextView) bindings[1]);


        this.recyclerView.setTag(null);
        this.emptyMessage.setTag(null);

        // Every root gets the binding tag, so lookup works from any of them.
        for (View view : views) {
            view.setTag(R.id.dataBinding, this);
        }
        v();
    }


    @Override
    public final void h() {
        synchronized(this) {
            dirtyFlags = 0;
        }
    }
    @Override
    public final boolean o() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void v() {
        synchronized(this) {
            dirtyFlags = 1;
        }
        G();
    }


    @Override
    public final boolean E(int localFieldId, int fieldId, Object object) {
        return false;
    }

}
