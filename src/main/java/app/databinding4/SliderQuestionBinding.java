/*
 * Binds the label and error state of the DropdownState in scaleQuestion to a slider question
 * layout. The constructor fills twelve slots and passes eleven of them to AbstractSliderBinding.
 * It re-exposes three base fields as rootLayout, requiredLabel and errorLabel. invalidateAll marks
 * the bindings stale, and executeBindings copies the label and error state to the two label views.
 */
package app.databinding4;

import android.util.SparseIntArray;
import android.view.View;

import com.branelor.sanardo.R;
import adapters.BindingAdapters;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.adapters.TextViewBindingAdapter;
import app.questionnaire.DropdownState;

public final class SliderQuestionBinding extends AbstractSliderBinding {
  /**
   * Slots 4 to 11 come from view ids; slots 0 to 3 are the tagged views.
   */
  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.required_field_label, 4);
    sViewsWithIds.put(R.id.questionsCounter, 5);
    sViewsWithIds.put(R.id.valueFrom, 6);
    sViewsWithIds.put(R.id.toolTip, 7);
    sViewsWithIds.put(R.id.valueTo, 8);
    sViewsWithIds.put(R.id.slider, 9);
    sViewsWithIds.put(R.id.leftLabel, 10);
    sViewsWithIds.put(R.id.rightLabel, 11);
  }

  /**
   * -1 keeps every bit set until the first executeBindings, so the first pass always binds.
   */
  public long mDirtyFlags = -1L;

  public SliderQuestionBinding(final View root) {
    this(root, mapBindings(null, root, 12, null, sViewsWithIds));
  }

  private SliderQuestionBinding(final View root, final Object[] bindings) {
    // The arguments follow the base constructor's order, taking slots 1, 10, 5, 4, 11, 9, 7, 3, 2,
    // 6 and 8.
    super(null, root, (androidx.constraintlayout.widget.ConstraintLayout) bindings[1], (android.widget.TextView) bindings[10], (androidx.appcompat.widget.AppCompatTextView) bindings[5], (android.view.View) bindings[4], (android.widget.TextView) bindings[11], (com.google.android.material.slider.Slider) bindings[9], (android.widget.TextView) bindings[7], (android.widget.TextView) bindings[3], (android.widget.TextView) bindings[2], (android.widget.TextView) bindings[6], (android.widget.TextView) bindings[8]);
    // rootLayout, requiredLabel and errorLabel are already set here, because field initializers
    // run right after super returns and before this body.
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
        // Replaces the flags with 2, the invalidate bit, which the 0x3 mask accepts.
        mDirtyFlags = 2;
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
  public boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
    switch (localFieldId) {
        default: 
        return false;
    }
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    java.lang.String viewModelErrorMessage = null;
    java.lang.String viewModelLabelText = null;
    // The model is read from scaleQuestion at execute time, so a new value there shows at the next
    // pass that finds a dirty bit; while it is null, null text and false are written.
    DropdownState viewModel = scaleQuestion;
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
    // Example: invalidateAll sets the flags to 2, and 2 & 0x3 is 2, so both label views are
    // written from the model.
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

  // The tagged views under the names this binding reads them by (the base's names, same slots 1 to 3).
  public final ConstraintLayout rootLayout = container;
  public final TextView requiredLabel = choicesView;
  public final TextView errorLabel = rightLabelView;
}
