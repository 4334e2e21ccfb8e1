/*
 * Binds a DropdownState to a single-select question layout. The views are gathered into nine
 * slots, and six of them are kept through the base. setViewModel and invalidateAll record pending
 * work in mDirtyFlags and request a rebind. executeBindings uses that work to copy the model's
 * label and error state into requiredLabel and errorLabel.
 */
package app.databinding4;

import android.util.SparseIntArray;
import android.view.View;

import com.branelor.sanardo.R;

import app.questionnaire.DropdownState;
import adapters.BindingAdapters;
import androidx.databinding.adapters.TextViewBindingAdapter;

public final class RadioQuestionBinding extends RadioQuestionBindingBase {
  /**
   * Ids of views found by id, paired with the slot each lands in; the tagged views take slots 0 to
   * 3.
   */
  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.requiredFieldLabel, 4);
    sViewsWithIds.put(R.id.questionsCounter, 5);
    sViewsWithIds.put(R.id.radioGroup, 6);
    sViewsWithIds.put(R.id.divider6, 7);
    sViewsWithIds.put(R.id.required_field_label, 8);
  }

  /**
   * Every bit is set at start so the first pass always binds; bit value 1 is a new model and 2 a
   * full invalidate.
   */
  public long mDirtyFlags = -1L;

  public RadioQuestionBinding(final View root) {
    // Nine slots, indices 0 to 8, the highest being the slot for required_field_label.
    this(root, mapBindings(null, root, 9, null, sViewsWithIds));
  }

  private RadioQuestionBinding(final View root, final Object[] bindings) {
    // The base order is root layout (slot 1), counter (5), radio group (6), divider (4),
    // requiredLabel (3), errorLabel (2).
    super(null, root, (androidx.constraintlayout.widget.ConstraintLayout) bindings[1], (androidx.appcompat.widget.AppCompatTextView) bindings[5], (android.widget.RadioGroup) bindings[6], (android.view.View) bindings[4], (android.widget.TextView) bindings[3], (android.widget.TextView) bindings[2]);
      android.view.View divider6 = (android.view.View) bindings[7];
      android.widget.TextView requiredFieldLabel = (android.widget.TextView) bindings[8];
    this.rootLayout.setTag(null);
    ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
    this.requiredLabel.setTag(null);
    this.errorLabel.setTag(null);
    // Storing the binding under the dataBinding tag lets DataBindingUtil.getBinding(root) return
    // this object later.
    root.setTag(com.branelor.sanardo.R.id.dataBinding, this);
    // Asks for the first rebind with flags of 2, which the 0x3 test in executeBindings accepts.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 2;
    }
    requestRebind();
  }

  @Override
  public void setViewModel(DropdownState viewModel) {
    this.viewModel = viewModel;
    synchronized(this) {
        mDirtyFlags |= 1;
    }
    notifyPropertyChanged(47);
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // Any nonzero bit, including the 2 left by invalidateAll, counts as pending.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
    switch (localFieldId) {
        default: 
        return false;
    }
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    // A snapshot and reset under the lock keeps bits that are set during binding for the next
    // pass.
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    java.lang.String viewModelErrorMessage = null;
    app.questionnaire.DropdownState viewModel = this.viewModel;
    java.lang.String viewModelLabelText = null;
    boolean viewModelHasError = false;

    if ((dirtyFlags & 0x3L) != 0) {



                if (viewModel != null) {
                    // read viewModel.errorMessage
                    viewModelErrorMessage = viewModel.errorText;
                    // read viewModel.labelText
                    viewModelLabelText = viewModel.label;
                    // read viewModel.hasError
                    viewModelHasError = viewModel.showError;
                }
    }
    // Example: setViewModel after a finished pass turns flags 0 into 1, and 1 & 0x3 is 1, so both
    // label views are rewritten.
    if ((dirtyFlags & 0x3L) != 0) {

        TextViewBindingAdapter.setText(this.requiredLabel, viewModelLabelText);
        BindingAdapters.setErrorText(this.errorLabel, viewModelHasError, viewModelErrorMessage);
    }
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Variables are set through the typed fields; none is known by id here.
    return false;
  }
}
