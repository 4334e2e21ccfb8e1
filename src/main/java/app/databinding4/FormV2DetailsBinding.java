/*
 * Binds a FormV2DetailsViewModel onto the form details screen. The view model's four LiveData
 * fields, nameVisible, answered, dateValid and visible, are registered as observed slots 0 to 3; a
 * change in slot n reaches onFieldChange, sets dirty bit 1 << n and schedules a rebind.
 * executeBindings takes and clears the flags, re-reads only values whose masks meet the dirty
 * bits, toggles three views' visibility, sets the title and loading state, and on a full rebind
 * wires startCTA to mCallback1; onClick calls the view model's onActionClick. LiveData updates
 * arrive only once a lifecycle owner is set.
 */
package app.databinding4;

import android.util.SparseIntArray;
import android.view.View;

import app.binding.callbacks.ActionClickListener;
import app.callbacks.ViewModelAware;
import app.core.Resource2;

import com.branelor.media.forms_v2.details.FormV2DetailsViewModel;
import com.branelor.media.forms_v2.provider.domain.models.FormV2;
import adapters.BindingAdapters;
import android.widget.TextView;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

public final class FormV2DetailsBinding extends FormV2DetailsBindingBase implements ViewModelAware {

    /**
     * Slots 8 to 18 of the bindings array for views found by id; slots 0 to 7 come from layout
     * tags.
     */
    public static final SparseIntArray viewIds = new SparseIntArray();

    static {
        viewIds.put(com.branelor.sanardo.R.id.branding, 8);
        viewIds.put(com.branelor.sanardo.R.id.brandIcon, 9);
        viewIds.put(com.branelor.sanardo.R.id.divider2, 10);
        viewIds.put(com.branelor.sanardo.R.id.tv_question_count, 11);
        viewIds.put(com.branelor.sanardo.R.id.closeDateTitle, 12);
        viewIds.put(com.branelor.sanardo.R.id.closeDateTv, 13);
        viewIds.put(com.branelor.sanardo.R.id.rvQuestions, 14);
        viewIds.put(com.branelor.sanardo.R.id.toolbar, 15);
        viewIds.put(com.branelor.sanardo.R.id.back_button, 16);
        viewIds.put(com.branelor.sanardo.R.id.bottomBar, 17);
        viewIds.put(com.branelor.sanardo.R.id.privacyPolicyLink, 18);
    }
    public final ActionClickListener mCallback1;

    public FormV2DetailsBinding(View root) {
        // 19 slots: eight tagged views and the eleven id-mapped ones.
        this(root, mapBindings(null, root, 19, null, viewIds));
    }
    private FormV2DetailsBinding(View root, Object[] bindings) {
        // Each cast must match the view class at that slot; a wrong index fails here with
        // ClassCastException during construction.
        super(null, root
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[16]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.TextView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.TextView) bindings[13]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.view.View) bindings[10]
            , (com.branelor.core_ui.customviews.ExpandableTextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[18]
            , (com.branelor.core_ui.customviews.WaitProgress) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[14]
            , (com.google.android.material.button.MaterialButton) bindings[6]
            , (android.widget.TextView) bindings[11]
            );
        // Clears the layout tags on the tagged views; the alias fields used here are already
        // assigned, since field initializers run as soon as the super call returns.
        this.brandName.setTag(null);
        this.detailsLayout.setTag(null);
        this.divider1.setTag(null);
        this.formDetailsScrollView.setTag(null);
        this.infoLinesTv.setTag(null);
        this.formTitle.setTag(null);
        this.progress.setTag(null);
        this.startCTA.setTag(null);
        root.setTag(com.branelor.sanardo.R.id.dataBinding, this);
        // Built before invalidateAll so the scheduled full rebind can attach it to startCTA.
        mCallback1 = new ActionClickListener(1, 15, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x40 is the full-rebind bit and appears in every mask in executeBindings, so the
                // next pass re-reads all values and updates every bound view.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration: 0 nameVisible, 1 answered,
        // 2 dateValid, 3 visible; any other slot returns false and schedules nothing.
        switch (localFieldId) {
            case 0 :
                // fieldId 0 is the whole-value change that a LiveData update reports; returning
                // true makes ViewDataBinding request a rebind.
                if (fieldId == 0) {
                    synchronized(this) {
                            mDirtyFlags |= 0x1L;
                    }
                    return true;
                }
                return false;
            case 1 :
                return onChangeViewModelAnswered(fieldId);
            case 2 :
                return onChangeViewModelDateValid(fieldId);
            case 3 :
                return onChangeViewModelVisible(fieldId);
        }
        return false;
    }
    /**
     * Marks bit 0x2, which the answered block and the progress update (mask 0x62) test.
     */
    public final boolean onChangeViewModelAnswered(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Marks bit 0x4, read by the dateValid block and the divider1 visibility (mask 0x64).
     */
    public final boolean onChangeViewModelDateValid(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Marks bit 0x8, read by the visible block and the infoLinesTv visibility (mask 0x68).
     */
    public final boolean onChangeViewModelVisible(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LiveData viewModelNameVisible = null;
        java.lang.Boolean viewModelNameVisibleGetValue = null;
        boolean viewModelNameVisibleBool = false;
        java.lang.String viewModelFormName = null;
        LiveData viewModelAnswered = null;
        java.lang.Boolean viewModelAnsweredBoolean = null;
        FormV2 viewModelForm = null;
        Resource2 viewModelAnsweredGetValue = null;
        LiveData viewModelDateValid = null;
        java.lang.Boolean viewModelDateValidGetValue = null;
        int viewModelNameVisibleViewVISIBLEViewGONE = 0;
        boolean viewModelDateValidBool = false;
        LiveData viewModelVisible = null;
        java.lang.Boolean viewModelVisibleGetValue = null;
        int viewModelDateValidViewVISIBLEViewGONE = 0;
        boolean viewModelVisibleBool = false;
        int viewModelVisibleViewVISIBLEViewGONE = 0;
        // Read once, so every value in this pass comes from the same view model; a null view model
        // leaves all values null, false or GONE.
        FormV2DetailsViewModel viewModel = this.viewModel;

        // 0x6f is 0x40 | 0x20 | 0x0f: a full rebind, bit 0x20 or any LiveData bit sends control
        // into the reads; bit 0x10 alone skips them.
        if ((dirtyFlags & 0x6fL) != 0) {


            if ((dirtyFlags & 0x61L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.nameVisible
                        viewModelNameVisible = viewModel.nameVisible;
                    }
                    // Registers slot 0 on the current LiveData, replacing any earlier one; passing
                    // null drops the observation.
                    updateLiveDataRegistration(0, viewModelNameVisible);


                    if (viewModelNameVisible != null) {
                        // read viewModel.nameVisible.getValue()
                        viewModelNameVisibleGetValue = (java.lang.Boolean) viewModelNameVisible.getValue();
                    }
                    // safeUnbox turns a null Boolean into false, so a missing value hides
                    // detailsLayout: true gives VISIBLE, null or false gives GONE.
                    viewModelNameVisibleBool = ViewDataBinding.safeUnbox(viewModelNameVisibleGetValue);
                if((dirtyFlags & 0x61L) != 0) {
                    if(viewModelNameVisibleBool) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }


                    viewModelNameVisibleViewVISIBLEViewGONE = viewModelNameVisibleBool ? android.view.View.VISIBLE : android.view.View.GONE;
            }
            // viewModel.form is a plain field, not observed, so a new form or name shows only
            // after bit 0x20 or a full rebind.
            if ((dirtyFlags & 0x60L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.form
                        viewModelForm = viewModel.form;
                    }



                    if (viewModelForm != null) {
                        // read viewModel.form.getName()
                        viewModelFormName = viewModelForm.getName();
                    }
            }
            if ((dirtyFlags & 0x62L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.answered
                        viewModelAnswered = viewModel.answered;
                    }
                    // Example: answered posts a value, onFieldChange(1, …, 0) sets 0x2, and this
                    // block runs because 0x2 & 0x62 is nonzero, while the blocks with masks 0x61,
                    // 0x60, 0x64 and 0x68 are skipped.
                    updateLiveDataRegistration(1, viewModelAnswered);


                    if (viewModelAnswered != null) {
                        // read viewModel.answered.getValue()
                        viewModelAnsweredGetValue = (Resource2) viewModelAnswered.getValue();
                    }


                    // The Boolean comes from the Resource2's data; a null Resource2 or null data
                    // leaves null, which is passed to setLoading as is.
                    if (viewModelAnsweredGetValue != null) {
                        // read viewModel.answered.getValue().data
                        viewModelAnsweredBoolean = (java.lang.Boolean) viewModelAnsweredGetValue.getData();
                    }
            }
            if ((dirtyFlags & 0x64L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.dateValid
                        viewModelDateValid = viewModel.dateValid;
                    }
                    updateLiveDataRegistration(2, viewModelDateValid);


                    if (viewModelDateValid != null) {
                        // read viewModel.dateValid.getValue()
                        viewModelDateValidGetValue = (java.lang.Boolean) viewModelDateValid.getValue();
                    }
                    // A null dateValid also unboxes to false, hiding divider1.
                    viewModelDateValidBool = ViewDataBinding.safeUnbox(viewModelDateValidGetValue);
                if((dirtyFlags & 0x64L) != 0) {
                    if(viewModelDateValidBool) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }


                    viewModelDateValidViewVISIBLEViewGONE = viewModelDateValidBool ? android.view.View.VISIBLE : android.view.View.GONE;
            }
            if ((dirtyFlags & 0x68L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.visible
                        viewModelVisible = viewModel.visible;
                    }
                    updateLiveDataRegistration(3, viewModelVisible);


                    if (viewModelVisible != null) {
                        // read viewModel.visible.getValue()
                        viewModelVisibleGetValue = (java.lang.Boolean) viewModelVisible.getValue();
                    }
                    // Same unboxing for visible: false or null hides infoLinesTv.
                    viewModelVisibleBool = ViewDataBinding.safeUnbox(viewModelVisibleGetValue);
                if((dirtyFlags & 0x68L) != 0) {
                    if(viewModelVisibleBool) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }


                    viewModelVisibleViewVISIBLEViewGONE = viewModelVisibleBool ? android.view.View.VISIBLE : android.view.View.GONE;
            }
        }

        // 0x50 matches bit 0x10 or a full rebind, and in either case sets brandName's text to
        // null.
        if ((dirtyFlags & 0x50L) != 0) {

            TextViewBindingAdapter.setText(this.brandName, null);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            this.detailsLayout.setVisibility(viewModelNameVisibleViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x64L) != 0) {

            this.divider1.setVisibility(viewModelDateValidViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x68L) != 0) {

            this.infoLinesTv.setVisibility(viewModelVisibleViewVISIBLEViewGONE);
        }
        // Runs only for bit 0x20 or a full rebind, matching the reads of viewModel.form above.
        if ((dirtyFlags & 0x60L) != 0) {

            TextViewBindingAdapter.setText(this.formTitle, viewModelFormName);
        }
        if ((dirtyFlags & 0x62L) != 0) {

            BindingAdapters.setLoading(this.progress, viewModelAnsweredBoolean);
        }
        // The click listener is attached only on a full rebind and stays on the view across
        // partial rebinds.
        if ((dirtyFlags & 0x40L) != 0) {

            this.startCTA.setOnClickListener(mCallback1);
        }
    }
    // dirty flag: bits 0-3 mark changed live data of the view model, 0x40 a full rebind
    public  long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Variables are set through the typed setters; none is known by id here.
        return false;
    }

    // The views under the names this binding reads them by (the base names them by role; the slots match).
    public final TextView brandName = subtitleView;
    public final View divider1 = attachmentsLayout;
    public final View formDetailsScrollView = emailLayout;
    public final View infoLinesTv = descriptionView;
    public final TextView formTitle = titleView;
    public final View progress = progressView;
    public final View startCTA = actionButton;

    /** The action button (id 1): the view model's submit, as the screen's listener does. */
    @Override
    public final void onClick(int sourceId) {
        // sourceId is ignored, so every callback here triggers onActionClick; with no view model
        // set, the click does nothing.
        FormV2DetailsViewModel viewModel = this.viewModel;
        if (viewModel != null) {
            viewModel.onActionClick();
        }
    }
}
