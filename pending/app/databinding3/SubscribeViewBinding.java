/*
 * Binds a layout with a title, a RecyclerView and a done button, with no variables and no observed
 * data, so a binding pass only clears the dirty flag. The constructor maps the views, passes the
 * button and list to the base class and requests the first rebind.
 */
package app.databinding3;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.branelor.sanardo.R;
import com.google.android.material.button.MaterialButton;

public final class SubscribeViewBinding extends SubscribeBaseBinding {
    /**
     * Maps three view ids to slots 1–3 of the array mapBindings fills; slot 0 is the
     * ConstraintLayout whose tag the constructor clears.
     */
    public static final SparseIntArray viewIndexes = new SparseIntArray();
    public long dirtyFlags;

    static {
        viewIndexes.put(R.id.subscribeTitle,1);
        viewIndexes.put(R.id.subscribeElements,2);
        viewIndexes.put(R.id.menuDoneButton,3);
    }

    public SubscribeViewBinding(View view) {
        this(view, androidx.databinding.ViewDataBinding.mapBindings(null, view,4,null,viewIndexes));
    }

    private SubscribeViewBinding(View view, Object[] indexArray) {
        super(null,view,(MaterialButton) indexArray[3],(RecyclerView)indexArray[2]);
        TextView titleTextView = (TextView)indexArray[1];
        // -1 marks every bit dirty until invalidateAll narrows it to 1.
        this.dirtyFlags = -1L;
        ((ConstraintLayout)indexArray[0]).setTag(null);
        view.setTag(R.id.dataBinding,this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    protected boolean onFieldChange(int fieldId, Object obj, int set) {
        // No observable is ever registered, so no field change can mark this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Nothing is bound; clearing the flag is what makes hasPendingBindings return false
            // afterwards.
            dirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Variables are set through the typed setters; none is known by id here.
        return false;
    }
}
