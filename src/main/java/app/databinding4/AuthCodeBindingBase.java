/*
 * Holds the views of the code and email verification screen for its binding subclass; the
 * constructor stores the eleven views it is passed and registers no observed fields. It declares
 * no variable field, so no screen state is kept here.
 */
package app.databinding4;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.branelor.core_ui.customviews.OtpView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

public abstract class AuthCodeBindingBase extends ViewDataBinding {
   public final Button resendButton;
   public final MaterialButton cancelButton;
   public final MaterialButton submitButton;
   public final OtpView otpView;
   public final ImageView iconView;
   public final TextInputEditText answerInput;
   public final ConstraintLayout emailValidationLayout;
   public final ConstraintLayout authCodeLayout;
   public final ConstraintLayout contentLayout;
   public final ConstraintLayout rootLayout;
   public final AppCompatImageButton backButton;

   public AuthCodeBindingBase(Object _bindingComponent, View _root, ConstraintLayout rootLayout, AppCompatImageButton backButton, Button resendButton, MaterialButton cancelButton, ConstraintLayout authCodeLayout, ConstraintLayout emailValidationLayout, TextInputEditText answerInput, ImageView iconView, OtpView otpView, MaterialButton submitButton, ConstraintLayout contentLayout) {
      // A local field count of 0: no observable fields are tracked, which matches the subclass's
      // onFieldChange returning false.
      super(_bindingComponent, _root, 0);
      this.rootLayout = rootLayout;
      this.backButton = backButton;
      this.resendButton = resendButton;
      this.cancelButton = cancelButton;
      this.authCodeLayout = authCodeLayout;
      this.emailValidationLayout = emailValidationLayout;
      this.answerInput = answerInput;
      this.iconView = iconView;
      this.otpView = otpView;
      this.submitButton = submitButton;
      this.contentLayout = contentLayout;
   }
}
