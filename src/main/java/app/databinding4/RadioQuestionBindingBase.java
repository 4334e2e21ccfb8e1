/*
 * Declares the six views and the DropdownState variable of the single-select question binding, and
 * inflates its layout through DataBindingUtil, which supplies the binding for that layout.
 */
package app.databinding4;

import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.questionnaire.DropdownState;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.branelor.sanardo.R;

public abstract class RadioQuestionBindingBase extends ViewDataBinding {

  public final ConstraintLayout rootLayout;

  public final AppCompatTextView questionsCounter;

  public final RadioGroup radioGroup;

  public final View divider;

  public final TextView requiredLabel;

  public final TextView errorLabel;

  public static final int sDirtyFlagsBase;

  static {
    sDirtyFlagsBase = 0;
  }

  /**
   * This is written by setViewModel in the subclass; while it is null, executeBindings writes null
   * text and a false error flag.
   */
  public DropdownState viewModel;


  public RadioQuestionBindingBase(Object bindingComponent, View root,
        ConstraintLayout rootLayout,
        AppCompatTextView questionsCounter,
        RadioGroup radioGroup,
        View divider,
        TextView requiredLabel,
        TextView errorLabel
  ) {
    // Zero observable fields are registered, so only explicit setViewModel or invalidateAll calls
    // lead to rebinding.
    super(bindingComponent, root, 0);
        this.rootLayout = rootLayout;
        this.questionsCounter = questionsCounter;
        this.radioGroup = radioGroup;
        this.divider = divider;
        this.requiredLabel = requiredLabel;
        this.errorLabel = errorLabel;
  }

  public abstract void setViewModel(DropdownState viewModel);

   public static RadioQuestionBindingBase inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
      // With attachToRoot true the inflated view is added to root; the cast to this type happens
      // on return.
      return DataBindingUtil.inflate(inflater, R.layout.form_question_single_select_item, root, attachToRoot);
   }
}
