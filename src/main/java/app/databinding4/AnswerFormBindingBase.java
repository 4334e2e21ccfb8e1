/*
 * Holds the views of the text-answer row and the TextQuestion that drives them, and inflates that
 * row's layout through DataBindingUtil. The constructor only stores the views it is given; filling
 * them from state is left to the subclass's executeBindings.
 */
package app.databinding4;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.questionnaire.TextQuestion;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import com.branelor.sanardo.R;

public abstract class AnswerFormBindingBase extends ViewDataBinding {
   public final TextInputEditText answerInput;
   public final TextInputLayout answerInputLayout;
   public final AppCompatTextView counterView;
   public final View dividerView;
   public final TextView errorLabel;
   public final TextView requiredLabel;
   public final ConstraintLayout rootLayout;
   /**
    * Public and set directly; nothing in this class requests a rebind when it changes.
    */
   public TextQuestion state;
   /**
    * Passed to ViewDataBinding as the count of observed local fields, so none are tracked.
    */
   public static final int DEFAULT_FLAGS = 0;

   public AnswerFormBindingBase(Object _bindingComponent, View _root, ConstraintLayout rootLayout, TextInputLayout answerInputLayout, TextInputEditText answerInput, AppCompatTextView counterView, View dividerView, TextView requiredLabel, TextView errorLabel) {
      super(_bindingComponent, _root, DEFAULT_FLAGS);
      this.rootLayout = rootLayout;
      this.answerInputLayout = answerInputLayout;
      this.answerInput = answerInput;
      this.counterView = counterView;
      this.dividerView = dividerView;
      this.requiredLabel = requiredLabel;
      this.errorLabel = errorLabel;
   }

   public static AnswerFormBindingBase inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
      // The generic return is inferred as AnswerFormBindingBase; if the binding registered for
      // form_question_text_item is another type, the cast fails with ClassCastException.
      return DataBindingUtil.inflate(inflater, R.layout.form_question_text_item, root, attachToRoot);
   }
}
