/*
 * Declares the views and the DropdownState variable of the dropdown question binding, and inflates
 * its layout. Subclasses pass every view to the constructor and implement setViewModel; inflate
 * lets DataBindingUtil supply the binding for the layout.
 */
package app.databinding4;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textfield.TextInputLayout;

import app.questionnaire.DropdownState;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.branelor.sanardo.R;

public abstract class MenuQuestionBindingBase extends ViewDataBinding {

  public final ConstraintLayout rootLayout;

  public final AutoCompleteTextView dropdownMenu;

  public final TextInputLayout dropdownLayout;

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
   * Null until a subclass's setViewModel runs; executeBindings reads it at bind time, not when it
   * is assigned.
   */
  public DropdownState viewModel;


  public MenuQuestionBindingBase(Object bindingComponent, View root,
        ConstraintLayout rootLayout,
        AutoCompleteTextView dropdownMenu,
        TextInputLayout dropdownLayout,
        AppCompatTextView questionsCounter,
        RadioGroup radioGroup,
        View divider,
        TextView requiredLabel,
        TextView errorLabel
  ) {
    // The 0 is the number of observable fields, which is why the subclass's onFieldChange has no
    // cases.
    super(bindingComponent, root, 0);
        this.rootLayout = rootLayout;
        this.dropdownMenu = dropdownMenu;
        this.dropdownLayout = dropdownLayout;
        this.questionsCounter = questionsCounter;
        this.radioGroup = radioGroup;
        this.divider = divider;
        this.requiredLabel = requiredLabel;
        this.errorLabel = errorLabel;
  }

  public abstract void setViewModel(DropdownState viewModel);

   public static MenuQuestionBindingBase inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
      // The result is cast to this type on return, so a layout bound to another binding class
      // fails here with ClassCastException.
      return DataBindingUtil.inflate(inflater, R.layout.form_question_single_option_item, root, attachToRoot);
   }
}
