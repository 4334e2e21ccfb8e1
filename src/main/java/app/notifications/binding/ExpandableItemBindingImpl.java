/*
 * Binds a Notification's message to the row's description. In dirtyFlags, bit 1 marks a new view
 * model and bit 2 a full invalidation, and executeBindings takes and clears the flags under the
 * lock before writing the text. The date view is mapped but gets no value here.
 */
package app.notifications.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.notifications.model.Notification;

import com.branelor.core_ui.customviews.ExpandableTextView;
import com.branelor.sanardo.R;
import androidx.databinding.adapters.TextViewBindingAdapter;

public final class ExpandableItemBindingImpl extends ExpandableItemBinding {
    public static final SparseIntArray idToIndexMap;
    public long dirtyFlags = -1L;

    @Override
    public final void executeBindings() {
        long j;
        String str;
        synchronized (this) {
            j = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        Notification notificationsDataViewModel = this.viewModel;
        // Either bit gives a nonzero j2. If setViewModel (|1) follows the constructor's
        // invalidateAll (2) before a pass runs, j is 3, so the text is set from getMessage, or to
        // null when the view model is null, which clears the description.
        long j2 = j & 3;
        if (j2 == 0 || notificationsDataViewModel == null) {
            str = null;
        } else {
            str = notificationsDataViewModel.getMessage();
        }
        if (j2 != 0) {
            TextViewBindingAdapter.setText(this.descriptionView, str);
        }
    }

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        idToIndexMap = sparseIntArray;
        // Ids give slots in the mapBindings array; slots 0 and 1 are not in this map, and the
        // constructor reads them as the root layout and the description.
        sparseIntArray.put(R.id.tv_date, 2);
        sparseIntArray.put(R.id.view_vertical_line, 3);
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigning 2, rather than or-ing it in, also drops the initial -1 held in the field.
            this.dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public final void setViewModel(Notification notification) {
        this.viewModel = notification;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(47);
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final boolean onFieldChange(int i, Object obj, int i0) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The notification is set through its field; none is known by id here.
        return false;
    }

    public ExpandableItemBindingImpl(View root) {
        this(root, bindings(root));
    }

    private ExpandableItemBindingImpl(View root, Object[] bindings) {
        super(null, root, (TextView) bindings[2], (ExpandableTextView) bindings[1]);

        View view = (View) bindings[3];
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.descriptionView.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    private static Object[] bindings(View root) {
        // The 4 is the size of the array, one slot each for 0 to 3.
        return ViewDataBinding.mapBindings(null, root, 4, null, idToIndexMap);
    }
}
