/*
 * Holds the views of the time question row and the DateTimeQuestion that drives them, and inflates
 * form_question_time_item through DataBindingUtil. The abstract setState is how a new question
 * marks work pending and triggers a rebind in the subclass.
 */
package app.databinding4;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.questionnaire.DateTimeQuestion;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import com.branelor.sanardo.R;

public abstract class TimeResponseBindingBase extends ViewDataBinding {
   public final TextView caption;
   public final View dividerView;
   public final TextInputEditText answerInput;
   public final TextInputLayout answerInputLayout;
   public final TextView hintView;
   public final AppCompatTextView titleView;
   public final ConstraintLayout rootLayout;
   /**
    * Public, so it can be assigned without setState; such an assignment requests no rebind.
    */
   public DateTimeQuestion state;
   public static final int DEFAULT_FLAGS = 0;

   public TimeResponseBindingBase(View _root, View dividerView, TextView captionView, TextView hintView, AppCompatTextView titleView, ConstraintLayout rootLayout, TextInputEditText answerInput, TextInputLayout answerInputLayout, Object _bindingComponent) {
      super(_bindingComponent, _root, DEFAULT_FLAGS);
      this.rootLayout = rootLayout;
      this.titleView = titleView;
      this.dividerView = dividerView;
      this.answerInputLayout = answerInputLayout;
      this.answerInput = answerInput;
      this.caption = captionView;
      this.hintView = hintView;
   }

   /**
    * The subclass stores the question, sets bit 1 in its pending mask and requests a rebind.
    */
   public abstract void setState(DateTimeQuestion state);

   public static TimeResponseBindingBase inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
      // The return type is inferred as TimeResponseBindingBase; a binding of another type for this
      // layout fails the cast with ClassCastException.
      return DataBindingUtil.inflate(inflater, R.layout.form_question_time_item, root, attachToRoot);
   }
}
