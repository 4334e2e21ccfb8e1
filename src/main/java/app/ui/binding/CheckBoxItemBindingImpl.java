/*
 * Renders one selectable row: the check box shows the item's name and is checked while the view
 * model's items list contains the item. The binding observes that items LiveData, so each bound
 * row reruns executeBindings and updates its check state when the list changes. Clicks read the
 * enabled and has-selection values and pass them, with the item, to toggleItem.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.google.android.material.checkbox.MaterialCheckBox;

import adapters.BindingAdapters;

import java.util.List;

import app.binding.callbacks.ActionClickListener;
import app.home.sections.IdentifiedName;
import app.selectiondialog.SelectionDialogViewModel;
import com.branelor.sanardo.R;
import targets.BindingTarget;
import androidx.databinding.adapters.TextViewBindingAdapter;

public final class CheckBoxItemBindingImpl extends CheckBoxItemBinding implements BindingTarget {
    public final ActionClickListener clickListener;
    public long dirtyFlags;

    public CheckBoxItemBindingImpl(View root) {
        this(null, root, mapBindings(null, root, 1, null, null));
    }

    private CheckBoxItemBindingImpl(Object bindingComponent, View root, Object[] objects) {
        super(bindingComponent, root, (MaterialCheckBox) objects[0]);
        this.dirtyFlags = -1;
        this.checkBox.setTag(null);
        root.setTag(R.id.dataBinding, this);
        this.clickListener = new ActionClickListener(1, 22, this);
        invalidateAll();
    }

    @Override
    public final void onClick(int sourceId) {
        IdentifiedName localItem = this.item;
        SelectionDialogViewModel viewModel = this.viewModel;
        boolean viewModelIsNotNull = viewModel != null;
        // Nothing happens unless the view model and both LiveData objects exist; the values inside
        // them may still be null and are passed on as they are.
        if (viewModelIsNotNull) {
            LiveData enabledLive = viewModel.getEnabled();
            boolean enabledLiveIsNotNull = enabledLive != null;
            if (enabledLiveIsNotNull) {
                Boolean enabledLiveGetViewModelEnabled = (Boolean) enabledLive.getValue();
                LiveData enabledLive2 = viewModel.getHasSelection();
                boolean enabledLive2IsNotNull = enabledLive2 != null;
                if (enabledLive2IsNotNull) {
                    Boolean enabledLive2GetViewModelHasSelection = (Boolean) enabledLive2.getValue();
                    // The item is null if setItem was never called.
                    viewModel.toggleItem(enabledLiveGetViewModelEnabled, enabledLive2GetViewModelHasSelection, localItem);
                }
            }
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 8 marks a full invalidation; setItem adds 2, setViewModel adds 4 and an items
            // change adds 1, so mask 15 covers every input.
            this.dirtyFlags = 8;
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
        // Only slot 0, the items LiveData registered in executeBindings, is observed; any other
        // field id is ignored.
        if (localFieldId != 0) {
            return false;
        }
        if (index != 0) {
            return false;
        }
        synchronized (this) {
            // Marks only the check state for recomputation; the name and the listener keep their
            // bits clear.
            this.dirtyFlags |= 1;
        }
        return true;
    }

    @Override
    public final void setViewModel(SelectionDialogViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            this.dirtyFlags |= 4;
        }
        notifyPropertyChanged(47);
        requestRebind();
    }

    @Override
    public final void setItem(IdentifiedName item) {
        this.item = item;
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        notifyPropertyChanged(20);
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        String itemName = null;
        List list;
        boolean checked = false;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        IdentifiedName localItem = this.item;
        SelectionDialogViewModel viewModel = this.viewModel;
        // Example: setItem alone leaves flags 2. Then 2 & 15 is nonzero, so the check state is
        // recomputed, and 2 & 10 reruns the name, but 2 & 8 is zero, so the listener is skipped.
        long changedFlags = dirtyFlags & 15;
        if (changedFlags != 0) {
            if ((dirtyFlags & 10) != 0 && localItem != null) {
                itemName = localItem.getName();
            } else {
                itemName = null;
            }
            LiveData items = null;
            if (viewModel != null) {
                items = viewModel.getItems();
            }
            // Re-registering on each pass follows the current view model's items and drops the old
            // observation when the view model changes or becomes null.
            updateLiveDataRegistration(0, items);
            if (items != null) {
                List list2 = (List) items.getValue();
                list = list2;
            } else {
                list = null;
            }
            if (list != null) {
                // contains relies on IdentifiedName equality; with a null list or null view model
                // the row stays unchecked.
                checked = list.contains(localItem);
            }
        }
        if (changedFlags != 0) {
            BindingAdapters.setChecked(this.checkBox, checked);
        }
        if ((dirtyFlags & 8) != 0) {
            this.checkBox.setOnClickListener(this.clickListener);
        }
        if ((dirtyFlags & 10) != 0) {
            // Mask 10 (the item bit or a full invalidation) updates the label; an items-only
            // change keeps the old text.
            TextViewBindingAdapter.setText(this.checkBox, itemName);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Variables are set through the typed setters; none is known by id here.
        return false;
    }
}
