/*
 * Wires one click listener onto the bar's button and, on each click, chooses between emitting a
 * save warning and committing the view model's current items. Rebinding only ever attaches that
 * listener, because no view state depends on the view model. All the decision logic runs in
 * onClick against the live values the view model holds at that moment.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.google.android.material.button.MaterialButton;

import java.util.Collection;
import java.util.List;

import app.binding.callbacks.ActionClickListener;
import app.selectiondialog.EmitSaveWarningSuspendLambdaKt;
import app.selectiondialog.SelectionDialogViewModel;
import com.branelor.sanardo.R;
import targets.BindingTarget;
import kotlin.collections.EmptyList;
import kotlinx.coroutines.BuildersKt;
import androidx.lifecycle.ViewModelKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;

public final class CancelSelectionBindingImpl extends CancelSelectionBinding implements BindingTarget {
    public static final SparseIntArray sViewsWithIds;
    public final ActionClickListener clickListener;
    public long dirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // Lets mapBindings find the button by its resource id among the layout's three binding
        // slots.
        sparseIntArray.put(R.id.cancel_selection_button, 2);
    }

    public CancelSelectionBindingImpl(View root) {
        this(null, root, mapBindings(null, root, 3, null, sViewsWithIds));
    }

    private CancelSelectionBindingImpl(Object bindingComponent, View root, Object[] objects) {
        super(bindingComponent, root, (MaterialButton) objects[1], (LinearLayout) objects[0]);
        this.dirtyFlags = -1;
        this.cancelButton.setTag(null);
        this.container.setTag(null);
        // Registers this binding on the root so DataBindingUtil can return it for that view later.
        root.setTag(R.id.dataBinding, this);
        this.clickListener = new ActionClickListener(1, 22, this);
        // Sets the pending bit so the first executeBindings pass attaches the click listener.
        invalidateAll();
    }

    @Override
    public final void onClick(int sourceId) {
        SelectionDialogViewModel viewModel = this.viewModel;
        boolean viewModelIsNotNull = viewModel != null;
        if (viewModelIsNotNull) {
            // The flow's value is unboxed here, so it must be non-null whenever the button can be
            // clicked.
            boolean enabled = (Boolean) viewModel.getEnabledFlow().getValue();
            LiveData itemsSource = viewModel.getItems();
            if (enabled) {
                Collection items = (Collection) itemsSource.getValue();
                // A null items value counts as empty; for example, enabled true with null items
                // takes the warning path.
                boolean itemsIsEmpty = items == null || items.isEmpty();
                if (itemsIsEmpty) {
                    // The warning is emitted from a coroutine on the view model's scope, so it
                    // ends with that scope; the early return leaves the selection unchanged.
                    BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> EmitSaveWarningSuspendLambdaKt.emitSaveWarning(viewModel, continuation));
                    return;
                }
            }
            List list = (List) itemsSource.getValue();
            // Reached when the flow is false or when items exist; a null list becomes Kotlin's
            // empty list, so updateSelectedItems never receives null.
            viewModel.updateSelectedItems(list == null ? EmptyList.INSTANCE : list);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object arg, int index) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // Bit 2 is set only by invalidateAll, so the listener is attached once per full
        // invalidation rather than on every rebind.
        if ((dirtyFlags & 2) != 0) {
            this.cancelButton.setOnClickListener(this.clickListener);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Variables are set through the typed setters; none is known by id here.
        return false;
    }

    @Override
    public void setViewModel(SelectionDialogViewModel viewModel) {
        // onClick reads the view model when clicked; no binding depends on it.
        this.viewModel = viewModel;
    }
}
