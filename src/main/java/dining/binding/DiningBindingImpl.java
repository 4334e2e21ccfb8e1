/*
 * Binds one menu row: a Menu item fills the title, subtitle and detail texts, and the row compares
 * the item's id with the value of the view model's menus LiveData to decide whether it is the
 * selected row. Setters store a value, set their own dirty bit and request a rebind.
 * executeBindings takes and clears the bits under the lock and updates only the views those bits
 * touch. Clicking the row writes its item into that same LiveData, so any row observing it rebinds
 * with the new selection.
 */
package dining.binding;

import android.os.Build;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LiveData;

import app.assessment.network.Menu;

import app.binding.callbacks.ActionClickListener;

import com.branelor.media.dining.ui.DiningViewModel;

import callback.DiningItemContract;

public final class DiningBindingImpl extends DiningBinding implements DiningItemContract {

    /**
     * Dirty bits are 0x1 menus LiveData changed, 0x2 item, 0x4 inactive style, 0x8 active style,
     * 0x10 view model and 0x20 full rebind; bits 0x40 to 0x200 are only ever set on the local copy
     * inside executeBindings.
     */
    public long mDirtyFlags;
    @NonNull
    public final ConstraintLayout mboundView0;

    @Nullable
    public final ActionClickListener mboundView0androidOnClickListener;


    public DiningBindingImpl(@NonNull final View root) {
        this(null, root, mapBindings(null, root, 5,
                null, null));
    }
    private DiningBindingImpl(@Nullable final Object component, @NonNull View root, @NonNull Object[] bindings) {
        super(component, root, (TextView) bindings[4]
                , (TextView) bindings[3]
                , (TextView) bindings[2]
                , (View) bindings[1]
                );
        // -1 marks every bit dirty while construction runs, and invalidateAll at the end then
        // replaces it with 0x20.
        this.mDirtyFlags = -1L;
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.titleView.setTag(null);
        this.subtitleView.setTag(null);
        this.detailView.setTag(null);
        this.divider.setTag(null);
        setRootTag(root);
        // listeners
        this.mboundView0androidOnClickListener = new ActionClickListener(1, 13, this);
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        // The read takes the same lock the setters use, so a bit set on another thread is seen
        // here.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigning 0x20 instead of OR-ing is enough, because every mask executeBindings tests
            // (0x3f, 0x22, 0x33 and 0x20) contains it, so all views are rebound.
            mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // Local field 0 is the menus LiveData registered in executeBindings; returning true tells
        // the base class a rebind is needed.
        switch (localFieldId) {
        case 0 :
            return onChangeViewModelMenus((LiveData<?>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelMenus(LiveData<?> ViewModelMenus, int fieldId) {
        // Only fieldId 0, a change of the whole LiveData value, marks the row dirty; any other id
        // returns false and leaves the flags alone.
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void setInactiveTextStyle(@Nullable Integer InactiveTextStyle) {
        // Each setter stores the value before setting its bit, so the rebind it requests reads the
        // new value; the property id sent to observers is the same id setVariable matches.
        this.mTextStyleInactive = InactiveTextStyle;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(38);
        requestRebind();
    }
    @Override
    public final void setActiveTextStyle(@Nullable Integer ActiveTextStyle) {
        this.mTextStyleActive = ActiveTextStyle;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(41);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Taking and zeroing the flags in one locked step means a setter running during this
            // pass sets fresh bits for another pass instead of losing them.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        final Menu item = mItem;
        final Integer textStyleInactive = mTextStyleInactive;
        final Integer textStyleActive = mTextStyleActive;
        final DiningViewModel viewModel = mViewModel;
        // 0x3f covers all six input bits, so the selection is recomputed on every change,
        // including a style change alone.
        long bindingFlags = dirtyFlags & 0x3fL;
        Menu viewModelMenusData = null;
        String itemTitle = null;
        String itemSubtitle = null;
        String itemDetail = null;
        boolean isSelectedMenu = false;
        int detailVisibility = 0;

        if (bindingFlags != 0) {
            // Texts are read only when the item changed or on a full rebind; a null item leaves
            // them null, which clears all three TextViews below.
            if ((dirtyFlags & 0x22L) != 0 && item != null) {
                itemTitle = item.getDayOfMonth();
                itemSubtitle = item.getDayOfWeek();
                itemDetail = item.getMonth();
            }
            // A missing item and a missing menus value both compare as id 0; with neither present,
            // 0 == 0 and the row counts as selected.
            long itemMenuId = item != null ? item.getId() : 0L;
            LiveData<?> viewModelMenus = viewModel != null ? viewModel.getMenus() : null;
            // Re-registers local field 0 on every pass with whatever LiveData the current view
            // model returns, so after a new view model is set the row follows its LiveData.
            updateLiveDataRegistration(0, viewModelMenus);
            if (viewModelMenus != null) {
                viewModelMenusData = (Menu) viewModelMenus.getValue();
            }
            // the item is the selected one when its id matches the view model's current menu
            isSelectedMenu = (viewModelMenusData != null ? viewModelMenusData.getId() : 0L) == itemMenuId;
            if (bindingFlags != 0) {
                dirtyFlags |= isSelectedMenu ? 0x80L : 0x40L;
            }
            if ((dirtyFlags & 0x33L) != 0) {
                dirtyFlags |= isSelectedMenu ? 0x200L : 0x100L;
            }
            if ((dirtyFlags & 0x33L) != 0) {
                // 0 is View.VISIBLE and 4 is View.INVISIBLE: the detail text and divider show only
                // on the selected row, while other rows keep their space.
                detailVisibility = isSelectedMenu ? 0 : 4;
            }
        }
        long textStyleFlags = dirtyFlags & 0x3fL;
        // Selected rows take the active style and others the inactive one; safeUnbox turns an
        // unset null style into 0.
        int textStyle = textStyleFlags != 0 ? safeUnbox(isSelectedMenu ? textStyleActive : textStyleInactive) : 0;

        if ((dirtyFlags & 0x20L) != 0) {
            this.mboundView0.setOnClickListener(mboundView0androidOnClickListener);
        }
        if ((dirtyFlags & 0x22L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, itemTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleView, itemSubtitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.detailView, itemDetail);
        }
        // TextView.setTextAppearance(int) exists only from API 23 (M), so on older devices the
        // title keeps its current appearance.
        if (textStyleFlags != 0 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            this.titleView.setTextAppearance(textStyle);
        }
        // A change to the item, the menus LiveData or the view model, or a full rebind, refreshes
        // visibility; a style change alone (0x4 or 0x8) leaves it untouched.
        if ((dirtyFlags & 0x33L) != 0) {
            this.detailView.setVisibility(detailVisibility);
            this.divider.setVisibility(detailVisibility);
        }
    }

    @Override
    public final void setViewModel(@Nullable DiningViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(47);
        requestRebind();
    }

    @Override
    public final void setItem(@Nullable Menu Item) {
        this.mItem = Item;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(20);
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Routes a variable by property id to its setter; an unknown id stores nothing and returns
        // false, and a value of the wrong type fails its cast.
        if (47 == variableId) {
            setViewModel((DiningViewModel) variable);
        } else if (20 == variableId) {
            setItem((Menu) variable);
        } else if (38 == variableId) {
            setInactiveTextStyle((Integer) variable);
        } else if (41 == variableId) {
            setActiveTextStyle((Integer) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public final void onClick(int sourceId) {
        // The row's click makes its menu the view model's current one (the selected row).
        DiningViewModel viewModel = mViewModel;
        // Without a view model the click does nothing; LiveData.setValue must run on the main
        // thread, where click callbacks arrive.
        if (viewModel != null) {
            viewModel.getMenus().setValue(mItem);
        }
    }
}
