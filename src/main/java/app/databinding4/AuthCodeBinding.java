/*
 * Binds the code and email verification screen: it finds the screen's nineteen indexed views and
 * keeps submitButton enabled only while answerInput holds a well-formed email address. Rebind work
 * is the pendingFlags bit mask, which invalidateAll sets under this object's lock.
 * executeBindings, run through requestRebind, takes and clears that mask. A full invalidation
 * attaches the text watcher and checks the address; bit 2 also triggers the check, though nothing
 * in this class sets that bit.
 */
package app.databinding4;

import android.text.Editable;
import android.util.Patterns;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.di.TaggedDelegate;

import com.branelor.core_ui.customviews.OtpView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import java.util.regex.Matcher;
import androidx.databinding.adapters.TextViewBindingAdapter;

public final class AuthCodeBinding extends AuthCodeBindingBase {
   /**
    * Registered as the input's text-changed listener when the watcher is attached.
    */
   public final TaggedDelegate textChangedCallback;
   /**
    * Slot numbers for views found by id; slots 0 and 1 are filled from binding tags instead.
    */
   public static final SparseIntArray viewIdIndexes = new SparseIntArray();
   public long pendingFlags;

   static {
      viewIdIndexes.put(com.branelor.sanardo.R.id.toolbar, 2);
      viewIdIndexes.put(com.branelor.sanardo.R.id.back_button, 3);
      viewIdIndexes.put(com.branelor.sanardo.R.id.title, 4);
      viewIdIndexes.put(com.branelor.sanardo.R.id.cv_assignment_details, 5);
      viewIdIndexes.put(com.branelor.sanardo.R.id.email_validation_cl, 6);
      viewIdIndexes.put(com.branelor.sanardo.R.id.email_validation_description, 7);
      viewIdIndexes.put(com.branelor.sanardo.R.id.email_address_title, 8);
      viewIdIndexes.put(com.branelor.sanardo.R.id.til_answer, 9);
      viewIdIndexes.put(com.branelor.sanardo.R.id.et_answer, 10);
      viewIdIndexes.put(com.branelor.sanardo.R.id.auth_code_cl, 11);
      viewIdIndexes.put(com.branelor.sanardo.R.id.icon_group, 12);
      viewIdIndexes.put(com.branelor.sanardo.R.id.imageView2, 13);
      viewIdIndexes.put(com.branelor.sanardo.R.id.textView2, 14);
      viewIdIndexes.put(com.branelor.sanardo.R.id.otpView, 15);
      viewIdIndexes.put(com.branelor.sanardo.R.id.tv_receive_email, 16);
      viewIdIndexes.put(com.branelor.sanardo.R.id.btn_resend_code, 17);
      viewIdIndexes.put(com.branelor.sanardo.R.id.cancel_button, 18);
   }

   public AuthCodeBinding(View _rootView) {
      // Nineteen slots, 0 to 18, matching the largest index in viewIdIndexes.
      this(_rootView, mapBindings(null, _rootView, 19, null, viewIdIndexes));
   }

   private AuthCodeBinding(View _rootView, Object[] bindings) {
      // Slot 0 becomes authCodeLayout, 1 submitButton, 11 rootLayout and 2 contentLayout; slots 3,
      // 17, 18, 6, 10, 13 and 15 go to backButton, resendButton, cancelButton,
      // emailValidationLayout, answerInput, iconView and otpView.
      super((Object)null, _rootView, (ConstraintLayout)bindings[11], (AppCompatImageButton)bindings[3], (Button)bindings[17], (MaterialButton)bindings[18], (ConstraintLayout)bindings[0], (ConstraintLayout)bindings[6], (TextInputEditText)bindings[10], (ImageView)bindings[13], (OtpView)bindings[15], (MaterialButton)bindings[1], (ConstraintLayout)bindings[2]);
      ConstraintLayout authCodeContainer = (ConstraintLayout)bindings[11];
      AppCompatImageButton back = (AppCompatImageButton)bindings[3];
      Button resend = (Button)bindings[17];
      MaterialButton cancel = (MaterialButton)bindings[18];
      ConstraintLayout root = (ConstraintLayout)bindings[0];
      MaterialCardView assignmentCard = (MaterialCardView)bindings[5];
      TextView emailTitle = (TextView)bindings[8];
      ConstraintLayout emailValidationContainer = (ConstraintLayout)bindings[6];
      TextView emailDescription = (TextView)bindings[7];
      TextInputEditText input = (TextInputEditText)bindings[10];
      LinearLayoutCompat iconGroup = (LinearLayoutCompat)bindings[12];
      ImageView icon = (ImageView)bindings[13];
      OtpView otp = (OtpView)bindings[15];
      MaterialButton submit = (MaterialButton)bindings[1];
      TextView iconLabel = (TextView)bindings[14];
      TextInputLayout inputLayout = (TextInputLayout)bindings[9];
      AppCompatTextView title = (AppCompatTextView)bindings[4];
      ConstraintLayout toolbar = (ConstraintLayout)bindings[2];
      TextView receiveEmailText = (TextView)bindings[16];
      this.textChangedCallback = new TaggedDelegate(7, this);
      this.pendingFlags = -1L;
      // Only slots 0 and 1 were bound by tag, so only those two tags are cleared.
      this.authCodeLayout.setTag((Object)null);
      this.submitButton.setTag((Object)null);
      // Lets the binding be found again from its root view through the dataBinding id tag.
      _rootView.setTag(com.branelor.sanardo.R.id.dataBinding, this);
      this.invalidateAll();
   }

   @Override
   public final boolean onFieldChange(int index, Object field, int id) {
      return false;
   }

   @Override
   public final void executeBindings() {
      long pendingFlags;
      synchronized(this){
         pendingFlags = this.pendingFlags;
         this.pendingFlags = 0L;
      }

      // Bits 2 and 4; after invalidateAll the mask is 4, so 4 & 6 = 4 and the address is checked.
      long dirtyFlags = pendingFlags & 6L;
      boolean isValid = false;
      if(dirtyFlags != 0L) {
         Editable text = this.answerInput.getText();
         // The check reads the input's current text, not a stored copy, so it reflects whatever
         // was typed before this pass.
         Matcher matcher = Patterns.EMAIL_ADDRESS.matcher(text);
         if(matcher != null) {
            isValid = matcher.matches();
         }
      }

      if((pendingFlags & 4L) != 0L) {
         // Attached only on a full invalidation; textChangedCallback is the text-changed listener
         // and the other hooks are null.
         TextViewBindingAdapter.setTextWatcher(this.answerInput, null, null, null, this.textChangedCallback);
      }

      if(dirtyFlags != 0L) {
         // Applied in the same pass as the check, so the button is enabled only while the text
         // matched at that moment.
         this.submitButton.setEnabled(isValid);
      }

   }

   @Override
   public final boolean hasPendingBindings() {
      synchronized(this){
         boolean pending;
         // True from invalidateAll until executeBindings clears the mask.
         if(this.pendingFlags != 0L) {
            pending = true;
         } else {
            pending = false;
         }

         return pending;
      }
   }

   @Override
   public final void invalidateAll() {
      synchronized(this){
         // Sets bit 4 alone, which both attaches the watcher and rechecks the address.
         this.pendingFlags = 4L;
      }

      this.requestRebind();
   }

   @Override
   public final boolean setVariable(int variableId, Object variable) {
      // The layout declares no variables.
      return false;
   }
}
