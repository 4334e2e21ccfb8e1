package app.chat.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.branelor.chat.ui.MessagesListViewModel;
import com.branelor.sanardo.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * The threads list screen's binding: it holds the view model and looks up the list and the
 * new-thread button; the fragment fills them.
 */
public final class MessagesListBindingImpl extends MessagesListBinding {
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.recycler_view, 1);
        sViewsWithIds.put(R.id.send_button, 2);
    }

    public long mDirtyFlags = -1L;

    public MessagesListBindingImpl(View root) {
        this(root, ViewDataBinding.mapBindings(null, root, 3, null, sViewsWithIds));
    }

    private MessagesListBindingImpl(View root, Object[] bindings) {
        super(null, root, 0, (RecyclerView) bindings[1], (FloatingActionButton) bindings[2]);
        ((View) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 is the full rebind; 0x1 the view model.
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
        // The view model is set through setViewModel; none is known by id here.
        return false;
    }

    @Override
    public void setViewModel(MessagesListViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // No view of this layout takes a value from the view model.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
