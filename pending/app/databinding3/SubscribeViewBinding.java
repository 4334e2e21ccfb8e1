package app.databinding3;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.branelor.sanardo.R;
import com.google.android.material.button.MaterialButton;

/**
 * A binding with no observables: E never marks anything dirty, and h() only clears the flags
 * without touching any view.
 */
public final class SubscribeViewBinding extends SubscribeBaseBinding {
    public static final SparseIntArray viewIndexes = new SparseIntArray();
    public long dirtyFlags;

    static {
        // Slot 0 is the root view. Slots 1 to 3 must fit within the 4 requested in the
        // constructor.
        viewIndexes.put(R.ResourceIds.subscribeTitle,1);
        viewIndexes.put(R.ResourceIds.subscribeElements,2);
        viewIndexes.put(R.ResourceIds.menuDoneButton,3);
    }

    public SubscribeViewBinding(View view) {
        Object[] indexArray = androidx.databinding.r_2.A(view,4,null,viewIndexes);
        MaterialButton doneButton = (MaterialButton) indexArray[3];
        RecyclerView recyclerView = (RecyclerView)indexArray[2];
        TextView titleTextView = (TextView)indexArray[1];
        super(null,view,doneButton,recyclerView);
        this.dirtyFlags = -1L;
        ((ConstraintLayout)indexArray[0]).setTag(null);
        view.setTag(R.ResourceIds.dataBinding,this);
        v();
    }

    /**
     * Bit 1 is the only bit this binding uses, so setting it is a full invalidation.
     */
    @Override
    public final void v() {
        synchronized(this) {
            dirtyFlags = 1L;
        }
        G();
    }

    @Override
    public final boolean o() {
        synchronized(this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public final boolean E(int fieldId,int set,Object obj) {
        return false;
    }

    @Override
    public final void h() {
        synchronized(this) {
            dirtyFlags = 0;
        }
    }
}
