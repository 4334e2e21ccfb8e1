/*
 * Binds a DropdownState to a question layout. The constructor collects the views into slots, hands
 * them to the base and invalidates. setViewModel and invalidateAll set bits in mDirtyFlags and
 * request a rebind. executeBindings then takes and clears those bits, writes the model's label to
 * requiredLabel and writes its error state to errorLabel.
 */
package app.databinding4;

import android.util.SparseIntArray;
import android.view.View;

import com.branelor.sanardo.R;

import app.questionnaire.DropdownState;
import adapters.BindingAdapters;
import androidx.databinding.adapters.TextViewBindingAdapter;

public final class MenuQuestionBinding extends MenuQuestionBindingBase {
  /**
   * Maps ids of views found by id to their slot in the bindings array; slots 0 to 3 are the tagged
   * views.
   */
  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.required_field_label, 4);
    sViewsWithIds.put(R.id.questionsCounter, 5);
    sViewsWithIds.put(R.id.menu, 6);
    sViewsWithIds.put(R.id.dropdown_menu, 7);
    sViewsWithIds.put(R.id.radioGroup, 8);
    sViewsWithIds.put(R.id.divider5, 9);
  }

  /**
   * The bit with value 1 means a new view model and 2 means a full invalidate; -1 keeps every bit
   * set until the first executeBindings.
   */
  public long mDirtyFlags = -1L;

  public MenuQuestionBinding(final View root) {
    // Ten slots cover indices 0 to 9, the highest index in sViewsWithIds.
    this(root, mapBindings(null, root, 10, null, sViewsWithIds));
  }

  private MenuQuestionBinding(final View root, final Object[] bindings) {
    super(null, root, (androidx.constraintlayout.widget.ConstraintLayout) bindings[1], (android.widget.AutoCompleteTextView) bindings[7], (com.google.android.material.textfield.TextInputLayout) bindings[6], (androidx.appcompat.widget.AppCompatTextView) bindings[5], (android.widget.RadioGroup) bindings[8], (android.view.View) bindings[4], (android.widget.TextView) bindings[3], (android.widget.TextView) bindings[2]);
      android.view.View divider5 = (android.view.View) bindings[9];
    this.rootLayout.setTag(null);
    ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
    this.requiredLabel.setTag(null);
    this.errorLabel.setTag(null);
    root.setTag(com.branelor.sanardo.R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigning 2 drops other pending bits, which loses nothing because 2 alone passes the 0x3
        // test in executeBindings.
        mDirtyFlags = 2;
    }
    requestRebind();
  }

  @Override
  public void setViewModel(DropdownState viewModel) {
    this.viewModel = viewModel;
    synchronized(this) {
        // OR keeps a pending invalidate, so flags of 2 become 3 rather than 1.
        mDirtyFlags |= 1;
    }
    notifyPropertyChanged(47);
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

  /**
   * No observable fields are registered (the base passes a count of 0), so no field change asks
   * for a rebind.
   */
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
    // Reading and zeroing the flags in one locked step means a setViewModel during binding sets
    // fresh bits for the next pass instead of being wiped.
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    java.lang.String viewModelErrorMessage = null;
    java.lang.String viewModelLabelText = null;
    app.questionnaire.DropdownState viewModel = this.viewModel;
    boolean viewModelHasError = false;

    if ((dirtyFlags & 0x3L) != 0) {



                // With a null model both texts stay null and the error flag stays false, and those
                // are the values written to the views.
                if (viewModel != null) {
                    // read viewModel.errorMessage
                    viewModelErrorMessage = viewModel.errorText;
                    // read viewModel.labelText
                    viewModelLabelText = viewModel.label;
                    // read viewModel.hasError
                    viewModelHasError = viewModel.showError;
                }
    }
    if ((dirtyFlags & 0x3L) != 0) {

        // Example: after a finished pass flags are 0, setViewModel makes them 1, and 1 & 0x3 is
        // nonzero, so both labels are rewritten.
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
