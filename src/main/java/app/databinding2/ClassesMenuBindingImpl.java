/*
 * Binds the classes menu screen to its view model. Three LiveData streams and one StateFlow are
 * registered into slots 0 to 3, and a change in any of them sets that stream's dirty bit through
 * onFieldChange, which schedules a rebind. executeBindings snapshots and clears the bits,
 * recomputes only the values whose masks matched, and pushes them into the button text, visibility
 * flags, empty-state message and progress indicator. The fab listener is attached only on a full
 * rebind and routes clicks to onClick, which closes the menu.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import adapters.BindingAdapters;

import callbacks.ActionClickCallback;
import app.binding.callbacks.ActionClickListener;

import com.branelor.app.tallera.ClassesMenuViewModel;
import com.branelor.core_ui.customviews.WaitProgress;
import androidx.databinding.ViewDataBindingKtx;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import io.alterac.blurkit.BlurLayout;

import java.util.List;

import kotlinx.coroutines.flow.StateFlow;

import app.models.AuthServiceUser;
import app.ui.model.WardUI;
import androidx.databinding.adapters.TextViewBindingAdapter;

public final class ClassesMenuBindingImpl extends ClassesMenuBinding implements ActionClickCallback {
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces it with the
     * full-rebind bit 32.
     */
    public long mDirtyFlags = -1;
    /**
     * Built once, so the same listener instance is reattached on each full rebind.
     */
    public final ActionClickListener mCallback3;

    static {
        sViewsWithIds.put(com.branelor.sanardo.R.id.cl_schools_menu_fragment, 6);
        sViewsWithIds.put(com.branelor.sanardo.R.id.tv_classes_title, 7);
        sViewsWithIds.put(com.branelor.sanardo.R.id.btn_settings, 8);
        sViewsWithIds.put(com.branelor.sanardo.R.id.listSeparator, 9);
    }

    public ClassesMenuBindingImpl(View root) {
        // Ten slots: 0 to 5 come from tagged views in the layout and 6 to 9 from sViewsWithIds;
        // slot 8 supplies settingsButton.
        this(root, mapBindings(null, root, 10, null, sViewsWithIds));
    }

    private ClassesMenuBindingImpl(View root, Object[] bindings) {
        super(null, root, (MaterialButton) bindings[4], (BlurLayout) bindings[0], (FloatingActionButton) bindings[3], (MaterialButton) bindings[8], (WaitProgress) bindings[5], (RecyclerView) bindings[2], (TextView) bindings[1]);
        // Clears each bound view's tag once mapBindings has found it; the root is then tagged with
        // this binding so the library can look the binding up from the view.
        this.classesButton.setTag(null);
        this.blurLayout.setTag(null);
        this.fab.setTag(null);
        this.progress.setTag(null);
        this.classesList.setTag(null);
        this.emptyText.setTag(null);
        root.setTag(com.branelor.sanardo.R.id.dataBinding, this);
        this.mCallback3 = new ActionClickListener(1, 0, this);
        // Sets bit 32 so the first pass binds every view and attaches the fab listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 32;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot that was passed to the registration calls: 0 for classes, 1 for
        // user, 2 for loading, 3 for rooms. Returning true makes the base class request a rebind,
        // and any unknown slot returns false.
        switch (localFieldId) {
            case 0:
                // Only a whole-value change (fieldId 0) counts; any other property id is ignored.
                if (fieldId != 0) {
                    return false;
                }
                synchronized (this) {
                    this.mDirtyFlags |= 1;
                }
                return true;
            case 1:
                return onChangeViewModelUser(fieldId);
            case 2:
                return onChangeViewModelLoadingState(fieldId);
            case 3:
                return onChangeViewModelSchoolMenu(fieldId);
            default:
                return false;
        }
    }

    /**
     * Bit 2 makes the next pass recompute the guardian flag and the empty-state message.
     */
    public final boolean onChangeViewModelUser(int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        return true;
    }

    /**
     * Bit 4 makes the next pass reread the loading state.
     */
    public final boolean onChangeViewModelLoadingState(int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        return true;
    }

    /**
     * Bit 8 makes the next pass reread the selected ward name shown on classesButton.
     */
    public final boolean onChangeViewModelSchoolMenu(int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 8;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // The bits are read and cleared under the lock, so a change that arrives mid-bind sets a
        // fresh bit and triggers another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        ClassesMenuViewModel classesMenuViewModel = this.viewModel;
        boolean isEmpty;
        boolean hasClasses;
        boolean isGuardian;
        String str;
        Boolean loading;
        String str2;
        // Bits 0-3 mark the observed view model fields, bit 5 a full rebind.
        if ((63 & dirtyFlags) != 0) {
            // Each mask is the stream's own bit plus 16 plus the full-rebind bit 32: 49 = 1+16+32,
            // 50 = 2+16+32, 52 = 4+16+32, 56 = 8+16+32. For example, a user change alone leaves
            // dirtyFlags = 2, so only the 50 block runs and only classesButton's visibility and
            // emptyText are rebound.
            if ((49 & dirtyFlags) != 0) {
                LiveData classesState = null;
                if (classesMenuViewModel != null) {
                    classesState = classesMenuViewModel.getClassesState();
                }
                // Registering on every pass moves the observer to the view model's current
                // LiveData, or drops it when the stream is null.
                updateLiveDataRegistration(0, classesState);
                List list = classesState != null ? (List) classesState.getValue() : null;
                // A null list gives isEmpty false and hasClasses true, which keeps the list
                // visible and the empty text hidden; only a non-null empty list shows the empty
                // text.
                isEmpty = list != null ? list.isEmpty() : false;
                hasClasses = !isEmpty;
            } else {
                isEmpty = false;
                hasClasses = false;
            }
            if ((50 & dirtyFlags) != 0) {
                LiveData userState = null;
                if (classesMenuViewModel != null) {
                    userState = classesMenuViewModel.getUserState();
                }
                updateLiveDataRegistration(1, userState);
                AuthServiceUser authServiceUser = userState != null ? (AuthServiceUser) userState.getValue() : null;
                // With no user, isGuardian is false, so classesButton is hidden and the general
                // no-active-classes message is used.
                isGuardian = authServiceUser != null ? authServiceUser.isGuardian() : false;
                if ((dirtyFlags & 50) != 0) {
                    if (isGuardian) {
                        dirtyFlags |= 128;
                    } else {
                        dirtyFlags |= 64;
                    }
                }
                if (isGuardian) {
                    str = this.emptyText.getResources().getString(com.branelor.sanardo.R.string.this_student_has_no_active_classes);
                } else {
                    str = this.emptyText.getResources().getString(com.branelor.sanardo.R.string.no_active_classes);
                }
            } else {
                str = null;
                isGuardian = false;
            }
            if ((52 & dirtyFlags) != 0) {
                StateFlow loadingState = null;
                if (classesMenuViewModel != null) {
                    loadingState = classesMenuViewModel.getLoadingState();
                }
                // The StateFlow is registered through the Kotlin extension helper, which uses the
                // same slot numbering as the LiveData registrations.
                ViewDataBindingKtx.updateStateFlowRegistration(this, 2, loadingState);
                if (loadingState != null) {
                    loading = (Boolean) loadingState.getValue();
                } else {
                    loading = null;
                }
            } else {
                loading = null;
            }
            if ((56 & dirtyFlags) != 0) {
                LiveData roomsState = null;
                if (classesMenuViewModel != null) {
                    roomsState = classesMenuViewModel.getRoomsState();
                }
                updateLiveDataRegistration(3, roomsState);
                WardUI wardUi = roomsState != null ? (WardUI) roomsState.getValue() : null;
                str2 = wardUi != null ? wardUi.getDisplayName() : null;
            } else {
                str2 = null;
            }
        } else {
            str2 = null;
            str = null;
            loading = null;
            isEmpty = false;
            isGuardian = false;
            hasClasses = false;
        }
        // View updates run only after all values are computed, and each runs only when its mask
        // matched, so views tied to unchanged streams keep their current state.
        if ((dirtyFlags & 56) != 0) {
            if (ViewDataBinding.getBuildSdkInt() >= 4) {
                this.classesButton.setContentDescription(str2);
            }
            TextViewBindingAdapter.setText(this.classesButton, str2);
        }
        if ((50 & dirtyFlags) != 0) {
            BindingAdapters.setVisible(this.classesButton, isGuardian);
            TextViewBindingAdapter.setText(this.emptyText, str);
        }
        // Only a full rebind sets bit 32, so the listener is attached once per invalidateAll
        // rather than on every stream change.
        if ((32 & dirtyFlags) != 0) {
            this.fab.setOnClickListener(this.mCallback3);
        }
        if ((52 & dirtyFlags) != 0) {
            BindingAdapters.setVisible(this.progress, loading);
        }
        if ((49 & dirtyFlags) != 0) {
            BindingAdapters.setVisible(this.classesList, hasClasses);
            BindingAdapters.setVisible(this.emptyText, isEmpty);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Variables are set through the typed setters; none is known by id here.
        return false;
    }

    /** The fab's click (callback id 1) closes the menu. */
    @Override
    public final void onClick(int sourceId) {
        // Read at click time, so a click does nothing while no view model is set.
        ClassesMenuViewModel viewModel = this.viewModel;
        if (viewModel != null) {
            viewModel.closeMenu();
        }
    }
}
