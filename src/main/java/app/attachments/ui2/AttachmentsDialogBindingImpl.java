/*
 * Binds the options sheet to five LiveData values from AttachmentsDialogViewModel. Button
 * visibility follows whether all files or all images are selected, whether the view is initialized
 * and whether submission is possible, and the title shows the upload result text. Each LiveData
 * has a local field id from 0 to 4 and a dirty bit from 0x1 to 0x10; onFieldChange sets that bit
 * when the value changes, and invalidateAll sets 0x40. executeBindings reads the view model,
 * re-registers the observers and updates only the views whose mask matches a set bit.
 */
package app.attachments.ui2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.branelor.attachments.AttachmentsDialogViewModel;
import com.branelor.sanardo.R;
import com.google.android.material.button.MaterialButton;

import adapters.BindingAdapters;
import androidx.databinding.adapters.TextViewBindingAdapter;

public final class AttachmentsDialogBindingImpl extends AttachmentsDialogBinding  {

    public static final SparseIntArray viewIdsSparse = new SparseIntArray();
    public long dirtyFlags = -1L;
    static {
        // Only tv_title is mapped by id, to slot 8; slot 0 is the root, and slots 1-7 are filled
        // by mapBindings from the layout.
        viewIdsSparse.put(R.id.tv_title, 8);
    }


    public AttachmentsDialogBindingImpl(View root) {
        this(root, mapBindings(null, root, 9, null, viewIdsSparse));
    }
    private AttachmentsDialogBindingImpl(View root, Object[] bindings) {
        // Slot order does not follow field order: buttons one to four come from slots 4-7, buttons
        // five and six from slots 2-3, and the title label from slot 1.
        super(null, root, (MaterialButton) bindings[4]
            , (MaterialButton) bindings[5]
            , (MaterialButton) bindings[6]
            , (MaterialButton) bindings[7]
            , (MaterialButton) bindings[2]
            , (MaterialButton) bindings[3]
            , (TextView) bindings[1]);

        this.firstButton.setTag(null);
        this.secondButton.setTag(null);
        this.thirdButton.setTag(null);
        this.fourthButton.setTag(null);
        this.fifthButton.setTag(null);
        this.sixthButton.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.titleView.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }


    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // Reading and clearing the flags under the lock means a change that arrives mid-pass sets
        // fresh bits and triggers another pass instead of being erased.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        LiveData canSubmitView = null;
        LiveData uploadResult = null;
        LiveData initializedView = null;
        LiveData allImagesSelectedView = null;
        LiveData allFilesSelectedView = null;

        Boolean canSubmitViewObservable = null;
        Boolean allFilesSelectedViewObservableField = null;
        boolean allFilesSelectedViewAllFilesSelectedGet = false;
        String resultText = null;
        String uploadResultResultText = null;
        Boolean initializedViewObservableField = null;
        Boolean allImagesSelectedViewObservableField = null;
        boolean allImagesSelectedViewAllImagesSelectedGet = false;

        AttachmentsDialogViewModel viewModel = this.viewModel;


        // 0x7f covers every bit used here, so the view model's getters run whenever any bit is
        // set. With a null view model, all five LiveData stay null.
        if ((dirtyFlags & 0x7fL) != 0) {

        if (viewModel != null) {
            canSubmitView = viewModel.getCanSubmitView();
            uploadResult = viewModel.getUploadResult();
            initializedView = viewModel.getInitializedView();
            allImagesSelectedView = viewModel.getAllImagesSelectedView();
            allFilesSelectedView = viewModel.getAllFilesSelectedView();
        }


        // Each mask is the field's own bit plus 0x60, so a full refresh (0x40) enters every block;
        // 0x62, 0x64, 0x68 and 0x70 follow the same pattern.
        if ((dirtyFlags & 0x61L) != 0) {
            // Points local field 0's observation at whatever instance the view model returns now,
            // so a replaced LiveData is followed.
            updateLiveDataRegistration(0, allFilesSelectedView);

                if (allFilesSelectedView != null) {
                    allFilesSelectedViewObservableField = (Boolean) allFilesSelectedView.getValue();
                }

            // safeUnbox turns null into false, so the second button's flag is true when the value
            // is unknown: null gives !false = true, while true gives false.
            allFilesSelectedViewAllFilesSelectedGet = !ViewDataBinding.safeUnbox(allFilesSelectedViewObservableField);
        }


        if ((dirtyFlags & 0x62L) != 0) {
            updateLiveDataRegistration(1, canSubmitView);

                if (canSubmitView != null) {
                    canSubmitViewObservable = (Boolean) canSubmitView.getValue();
                }
        }


        if ((dirtyFlags & 0x64L) != 0) {
            updateLiveDataRegistration(2, uploadResult);

                if (uploadResult != null) {
                    uploadResultResultText = (String) uploadResult.getValue();
                }
            // The same string later becomes both the title's text and its content description.
            resultText = uploadResultResultText;
        }


        if ((dirtyFlags & 0x68L) != 0) {
            updateLiveDataRegistration(3, initializedView);

                if (initializedView != null) {
                    initializedViewObservableField = (Boolean) initializedView.getValue();
                }
        }


        if ((dirtyFlags & 0x70L) != 0) {
            updateLiveDataRegistration(4, allImagesSelectedView);

                if (allImagesSelectedView != null) {
                    allImagesSelectedViewObservableField = (Boolean) allImagesSelectedView.getValue();
                }

            // Same inversion as above: if images are not all selected, or the value is unknown,
            // the first and fifth buttons get true.
            allImagesSelectedViewAllImagesSelectedGet = !ViewDataBinding.safeUnbox(allImagesSelectedViewObservableField);
        }
        }
        // apply only the values whose dirty bits were set
        if ((dirtyFlags & 0x70L) != 0) {

            BindingAdapters.setVisible(this.firstButton, allImagesSelectedViewAllImagesSelectedGet);
            BindingAdapters.setVisible(this.fifthButton, allImagesSelectedViewAllImagesSelectedGet);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            BindingAdapters.setVisible(this.secondButton, allFilesSelectedViewAllFilesSelectedGet);
        }
        if ((dirtyFlags & 0x68L) != 0) {

            // The Boolean is passed as is, null included, so how a missing value shows depends on
            // BindingAdapters.setVisible.
            BindingAdapters.setVisible(this.thirdButton, initializedViewObservableField);
            BindingAdapters.setVisible(this.fourthButton, initializedViewObservableField);
        }
        if ((dirtyFlags & 0x62L) != 0) {

            BindingAdapters.setVisible(this.sixthButton, canSubmitViewObservable);
        }
        if ((dirtyFlags & 0x64L) != 0) {

            if (ViewDataBinding.getBuildSdkInt() >= 4) {
                this.titleView.setContentDescription(resultText);
            }
            TextViewBindingAdapter.setText(this.titleView, uploadResultResultText);
        }
    }
    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // Replaces any pending field bits with 0x40, which every mask includes, so all five
            // blocks rerun.
            dirtyFlags = 0x40L;
        }
        requestRebind();
    }


    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId matches the slot given to updateLiveDataRegistration: 0 all files selected,
        // 1 can submit, 2 upload result, 3 initialized, 4 all images selected. Any other id
        // returns false.
        switch(localFieldId) {
            case 0 :
                // Only fieldId 0 marks the value dirty; a true return lets the framework schedule
                // a rebind.
                if (fieldId == 0) {
                    synchronized(this) {
                            dirtyFlags |= 0x1L;
                    }
                    return true;
                }
                return false;
            case 1 :
                return onViewModelCanSubmitView(fieldId);
            case 2 :
                return onViewModelUploadResult(fieldId);
            case 3 :
                return onViewModelInitializedView(fieldId);
            case 4 :
                return onViewModelAllImagesSelectedView(fieldId);
        }
        return false;
    }
    /**
     * Local field 1: a change sets 0x2, so the next pass enters only the 0x62 blocks and updates
     * just the sixth button.
     */
    public final boolean onViewModelCanSubmitView(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local field 2: bit 0x4 refreshes the title text and its content description.
     */
    public final boolean onViewModelUploadResult(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local field 3: bit 0x8 refreshes the third and fourth buttons.
     */
    public final boolean onViewModelInitializedView(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local field 4: bit 0x10 refreshes the first and fifth buttons.
     */
    public final boolean onViewModelAllImagesSelectedView(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // The view model is set through its field; none is known by id here.
        return false;
    }
}
