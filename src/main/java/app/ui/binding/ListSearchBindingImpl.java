/*
 * Drives the searchable list screen from the view model. The action button is visible only while a
 * chain of observed sources all agree, the search view follows a separate enabled-live flag, and
 * the title shows the search text. Five sources are observed in fixed slots, and each change sets
 * its own dirty bit so executeBindings recomputes only the views that depend on it. Clicking the
 * action button clears the items list in place.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import androidx.databinding.ViewDataBindingKtx;
import com.google.android.material.button.MaterialButton;

import java.util.List;

import kotlinx.coroutines.flow.MutableStateFlow;

import app.binding.callbacks.ActionClickListener;
import app.selectiondialog.SelectionDialogViewModel;
import com.branelor.sanardo.R;
import targets.BindingTarget;
import androidx.databinding.adapters.TextViewBindingAdapter;

public final class ListSearchBindingImpl extends ListSearchBinding implements BindingTarget {
    public static final SparseIntArray sViewsWithIds;
    public final ActionClickListener clickListener;
    public long dirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.header_layout, 4);
        sparseIntArray.put(R.id.ib_back, 5);
        // Maps these resource ids to binding slots so mapBindings can locate views that carry no
        // binding expressions.
        sparseIntArray.put(R.id.rv_list, 6);
    }

    public ListSearchBindingImpl(View root) {
        this(null, root, mapBindings(null, root, 7, null, sViewsWithIds));
    }

    private ListSearchBindingImpl(Object bindingComponent, View root, Object[] objects) {
        super(bindingComponent, root, (MaterialButton) objects[2], (ImageButton) objects[5], (RecyclerView) objects[6], (NestedScrollView) objects[0], (SearchView) objects[3], (TextView) objects[1]);
        this.dirtyFlags = -1L;
        this.actionButton.setTag(null);
        this.scrollView.setTag(null);
        this.searchView.setTag(null);
        this.titleView.setTag(null);
        root.setTag(R.id.dataBinding, this);
        this.clickListener = new ActionClickListener(1, 22, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 128 is the full-invalidation bit and is part of every view mask, so the first
            // pass sets the listener, both visibilities and the title.
            this.dirtyFlags = 128;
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
        // Slot-to-bit map: items 0→1, enabled 1→2, has-selection 2→4, state flow 3→8, enabled-live
        // 4→16; an unknown slot or a nonzero index reports no change.
        if (localFieldId == 0) {
            if (index != 0) {
                return false;
            }
            synchronized (this) {
                this.dirtyFlags |= 1;
            }
            return true;
        }
        if (localFieldId == 1) {
            return onChangeViewModelEnabled(index);
        }
        if (localFieldId == 2) {
            return onChangeViewModelHasSelection(index);
        }
        if (localFieldId != 3) {
            if (localFieldId != 4) {
                return false;
            }
            return onChangeViewModelEnabledLive(index);
        }
        return onChangeViewModelEnabledStateFlow(index);
    }

    /**
     * Each onChange helper accepts only index 0 and returns true, so the binding schedules a
     * rebind for that bit.
     */
    public final boolean onChangeViewModelEnabledStateFlow(int index) {
        if (index != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 8;
        }
        return true;
    }

    public final boolean onChangeViewModelEnabledLive(int index) {
        if (index != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 16;
        }
        return true;
    }

    public final boolean onChangeViewModelEnabled(int index) {
        if (index != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        return true;
    }

    public final boolean onChangeViewModelHasSelection(int index) {
        if (index != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 4;
        }
        return true;
    }

    @Override
    public final void setSearchText(String searchText) {
        this.searchText = searchText;
        synchronized (this) {
            // Bit 32 affects only the title, through mask 160 (32 plus the invalidation bit).
            this.dirtyFlags |= 32;
        }
        notifyPropertyChanged(42);
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        String searchText = this.searchText;
        SelectionDialogViewModel viewModel = this.viewModel;
        boolean notEnabledState;
        int searchViewVisibility;
        // Mask 207 includes the action-button chain's bits 1, 2, 4, 8 and 128, and mask 208
        // includes the search view's bit 16 and 128; 223 is their union.
        if ((dirtyFlags & 223) != 0) {
            if ((dirtyFlags & 207) != 0) {
                MutableStateFlow enabledStateFlow = null;
                if (viewModel != null) {
                    enabledStateFlow = viewModel.getEnabledStateFlow();
                }
                // The state flow is re-registered on every chain pass, so a different or null view
                // model moves or removes the observation.
                ViewDataBindingKtx.updateStateFlowRegistration(this, 3, enabledStateFlow);
                // safeUnbox turns null into false, so a missing flow or a null value counts as not
                // enabled.
                notEnabledState = !safeUnbox(enabledStateFlow != null ? (Boolean) enabledStateFlow.getValue() : null);
                if ((dirtyFlags & 207) != 0) {
                    if (notEnabledState) {
                        // Bit 512 is a local branch marker: the chain needs the enabled LiveData
                        // only when the state flow is false, so that source is read and registered
                        // only in that case.
                        dirtyFlags |= 512;
                    } else {
                        dirtyFlags = (dirtyFlags | 256);
                    }
                }
            } else {
                notEnabledState = false;
            }
            if ((dirtyFlags & 208) != 0) {
                LiveData enabledLive = null;
                if (viewModel != null) {
                    enabledLive = viewModel.getEnabledLive();
                }
                updateLiveDataRegistration(4, enabledLive);
                boolean enabledLiveValue = safeUnbox(enabledLive != null ? (Boolean) enabledLive.getValue() : null);
                if ((dirtyFlags & 208) != 0) {
                    if (enabledLiveValue) {
                        dirtyFlags = (dirtyFlags | 131072);
                    } else {
                        dirtyFlags = (dirtyFlags | 65536);
                    }
                }
                // 0 is View.VISIBLE and 8 is View.GONE: the search view shows only while
                // enabled-live holds true, and a null value hides it.
                searchViewVisibility = enabledLiveValue ? 0 : 8;
            } else {
                searchViewVisibility = 0;
            }
        } else {
            searchViewVisibility = 0;
            notEnabledState = false;
        }
        boolean notEnabled;
        // Without bit 512, notEnabled stays false, which makes checkItems false and short-circuits
        // the rest of the chain.
        if ((dirtyFlags & 512) != 0) {
            LiveData enabled = null;
            if (viewModel != null) {
                enabled = viewModel.getEnabled();
            }
            updateLiveDataRegistration(1, enabled);
            notEnabled = !safeUnbox(enabled != null ? (Boolean) enabled.getValue() : null);
        } else {
            notEnabled = false;
        }
        boolean checkItems;
        if ((dirtyFlags & 207) != 0) {
            checkItems = notEnabledState && notEnabled;
            if ((dirtyFlags & 207) != 0) {
                if (checkItems) {
                    dirtyFlags |= 2048;
                } else {
                    dirtyFlags = (dirtyFlags | 1024);
                }
            }
        } else {
            checkItems = false;
        }
        boolean hasItems;
        // Bit 2048 is set only when both enabled sources are false, so items are read only then.
        if ((dirtyFlags & 2048) != 0) {
            LiveData items = null;
            if (viewModel != null) {
                items = viewModel.getItems();
            }
            updateLiveDataRegistration(0, items);
            List list = null;
            if (items != null) {
                list = (List) items.getValue();
            }
            // A null list counts as having items; only a non-null empty list gives false. For
            // example, a null value makes hasItems true.
            hasItems = !(list != null ? list.isEmpty() : false);
        } else {
            hasItems = false;
        }
        boolean checkSelection;
        if ((dirtyFlags & 207) != 0) {
            checkSelection = checkItems && hasItems;
            if ((dirtyFlags & 207) != 0) {
                if (checkSelection) {
                    dirtyFlags |= 8192;
                } else {
                    dirtyFlags = (dirtyFlags | 4096);
                }
            }
        } else {
            checkSelection = false;
        }
        boolean noSelection;
        // Bit 8192 means the items check also passed, so has-selection is consulted last.
        if ((dirtyFlags & 8192) != 0) {
            LiveData hasSelection = null;
            if (viewModel != null) {
                hasSelection = viewModel.getHasSelection();
            }
            updateLiveDataRegistration(2, hasSelection);
            noSelection = !safeUnbox(hasSelection != null ? (Boolean) hasSelection.getValue() : null);
        } else {
            noSelection = false;
        }
        int actionButtonVisibility;
        if ((dirtyFlags & 207) != 0) {
            // Example: state flow false, enabled false, items [a] and has-selection false give
            // true and visibility 0; flipping any one of them gives 8.
            boolean showActionButton = checkSelection && noSelection;
            if ((dirtyFlags & 207) != 0) {
                if (showActionButton) {
                    dirtyFlags |= 32768;
                } else {
                    dirtyFlags = (dirtyFlags | 16384);
                }
            }
            actionButtonVisibility = showActionButton ? 0 : 8;
        } else {
            actionButtonVisibility = 0;
        }
        if ((dirtyFlags & 128) != 0) {
            // Attached only on a full invalidation, since the listener object never changes.
            this.actionButton.setOnClickListener(this.clickListener);
        }
        if ((dirtyFlags & 207) != 0) {
            this.actionButton.setVisibility(actionButtonVisibility);
        }
        if ((dirtyFlags & 208) != 0) {
            this.searchView.setVisibility(searchViewVisibility);
        }
        if ((dirtyFlags & 160) != 0) {
            // The title view displays whatever searchText was last set.
            TextViewBindingAdapter.setText(this.titleView, searchText);
        }
    }

    @Override
    public final void onClick(int sourceId) {
        SelectionDialogViewModel viewModel = this.viewModel;
        boolean viewModelIsNotNull = viewModel != null;
        if (viewModelIsNotNull) {
            MutableLiveData itemsSource = viewModel.getItems();
            // Clicking does nothing when the view model is absent or its items value is null.
            List list = (List) itemsSource.getValue();
            if (list != null) {
                list.clear();
                // The same list instance is mutated, so setValue is what notifies observers,
                // including this binding's items slot, that the list is now empty.
                itemsSource.setValue(list);
            }
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Variables are set through the typed setters; none is known by id here.
        return false;
    }
}
