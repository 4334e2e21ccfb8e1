/*
 * Binds a text-answer question row: it finds the row's views, then on each rebind copies the
 * TextQuestion held in state into the input, its counter, the label and the error line. Pending
 * work is a bit mask in pendingFlags. invalidateAll writes it under this object's lock, and
 * executeBindings, which requestRebind schedules, reads and clears it. Within this class only
 * invalidateAll sets bits, and it sets bit 4, which both refreshes the views and installs the text
 * watcher. So a newly assigned state shows only after the next invalidateAll.
 */
package app.databinding4;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import adapters.BindingAdapters;
import app.di.TaggedDelegate;
import app.questionnaire.TextQuestion;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import androidx.databinding.adapters.TextViewBindingAdapter;

public final class AnswerFormBinding extends AnswerFormBindingBase {
   /**
    * Given to the input's text watcher as its text-changed listener, so edits in answerInput reach
    * it.
    */
   public final TaggedDelegate textChangedCallback;
   /**
    * Maps ids of views that carry no binding tag to their slot in the array from mapBindings; the
    * other slots come from the views' binding tags.
    */
   public static final SparseIntArray viewIdIndexes = new SparseIntArray();
   /**
    * Bit mask of rebind work; -1 until the constructor's invalidateAll replaces it with 4.
    */
   public long pendingFlags;

   static {
      viewIdIndexes.put(com.branelor.sanardo.R.id.requiredFieldLabel, 6);
      viewIdIndexes.put(com.branelor.sanardo.R.id.questionsCounter, 7);
      viewIdIndexes.put(com.branelor.sanardo.R.id.divider2, 8);
   }

   public AnswerFormBinding(View _rootView) {
      // Nine slots, 0 to 8, matching the largest index in viewIdIndexes.
      this(_rootView, mapBindings(null, _rootView, 9, null, viewIdIndexes));
   }

   private AnswerFormBinding(View _rootView, Object[] bindings) {
      // Passes the slots in the base's parameter order: slot 1 becomes rootLayout, 4
      // answerInputLayout, 5 answerInput, 7 counterView, 6 dividerView, 3 requiredLabel and 2
      // errorLabel.
      super((Object)null, _rootView, (ConstraintLayout)bindings[1], (TextInputLayout)bindings[4], (TextInputEditText)bindings[5], (AppCompatTextView)bindings[7], (View)bindings[6], (TextView)bindings[3], (TextView)bindings[2]);
      ConstraintLayout layout = (ConstraintLayout)bindings[1];
      TextInputLayout inputLayout = (TextInputLayout)bindings[4];
      View divider = (View)bindings[8];
      this.textChangedCallback = new TaggedDelegate(13, this);
      this.pendingFlags = -1L;
      // Clears the binding tags that mapBindings read, now that each tagged view has its slot.
      this.rootLayout.setTag((Object)null);
      this.answerInputLayout.setTag((Object)null);
      this.answerInput.setTag((Object)null);
      ((ConstraintLayout)bindings[0]).setTag((Object)null);
      this.requiredLabel.setTag((Object)null);
      this.errorLabel.setTag((Object)null);
      // Lets the binding be found again from its root view through the dataBinding id tag.
      _rootView.setTag(com.branelor.sanardo.R.id.dataBinding, this);
      // Sets bit 4 and schedules the first executeBindings, so the views are filled and the
      // watcher attached.
      this.invalidateAll();
   }

   @Override
   protected boolean onFieldChange(int index, Object field, int id) {
      // No observable fields are tracked, because the base passes a count of 0, so no field change
      // asks for a rebind.
      return false;
   }

   @Override
   public final void executeBindings() {
      long pendingFlags;
      synchronized(this){
         // Takes and clears the mask in one locked step, so bits set while the views are being
         // updated stay for the next pass.
         pendingFlags = this.pendingFlags;
         this.pendingFlags = 0L;
      }

      TextQuestion state = this.state;
      // Bits 1 and 4; after invalidateAll the mask is 4, so 4 & 5 = 4 and every view below is
      // refreshed.
      long dirtyFlags = pendingFlags & 5L;
      int inputMaxLength = 0;
      String text = null;
      String label;
      boolean showError;
      int maxLength;
      String errorText;
      boolean hasLimit;
      if(dirtyFlags != 0L) {
         if(state != null) {
            errorText = state.errorText;
            label = state.label;
            showError = state.showError;
            maxLength = state.maxLength;
            text = state.text;
         } else {
            showError = false;
            maxLength = 0;
            errorText = null;
            label = null;
         }

         // Only a positive maxLength counts as a limit; 0 or a negative value means no limit.
         hasLimit = maxLength > 0;
         if(dirtyFlags != 0L) {
            if(hasLimit) {
               // These bits only record the branch taken; neither falls in the 5 mask, so the
               // recomputed dirtyFlags below has the same value.
               pendingFlags |= 16L;
            } else {
               pendingFlags |= 8L;
            }
         }
      } else {
         showError = false;
         maxLength = 0;
         hasLimit = false;
         errorText = null;
         label = null;
      }

      dirtyFlags = pendingFlags & 5L;
      if(dirtyFlags != 0L) {
         // Without a positive limit the input length is left unrestricted
         inputMaxLength = hasLimit ? maxLength : Integer.MAX_VALUE;
      }

      if(dirtyFlags != 0L) {
         // Example: maxLength 200 turns the counter on with limit 200 and caps the input at 200
         // characters; maxLength 0 turns it off, passes 0 as the counter limit and leaves the cap
         // at Integer.MAX_VALUE.
         this.answerInputLayout.setCounterEnabled(hasLimit);
         this.answerInputLayout.setCounterMaxLength(maxLength);
         TextViewBindingAdapter.setMaxLength(this.answerInput, inputMaxLength);
         TextViewBindingAdapter.setText(this.answerInput, text);
         TextViewBindingAdapter.setText(this.requiredLabel, label);
         // showError and errorText are handed to the shared adapter together for errorLabel.
         BindingAdapters.setErrorText(this.errorLabel, showError, errorText);
      }

      if((pendingFlags & 4L) != 0L) {
         // Only a full invalidation (bit 4) attaches the watcher; the before and on-change hooks
         // are null and textChangedCallback is the text-changed listener.
         TextViewBindingAdapter.setTextWatcher(this.answerInput, null, null, null, this.textChangedCallback);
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
         // Overwrites rather than ORs, since bit 4 alone covers every update executeBindings makes
         // here.
         this.pendingFlags = 4L;
      }

      this.requestRebind();
   }

   @Override
   public final boolean setVariable(int variableId, Object variable) {
      // The state is set through its field; no variable is known by id here.
      return false;
   }
}
