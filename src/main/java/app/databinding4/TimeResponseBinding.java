/*
 * Binds a time question row: it finds ten indexed views and, on each rebind, copies the question's
 * label into caption and its error state into hintView. setState stores the question, sets bit 1
 * and requests a rebind, while invalidateAll sets bit 4. executeBindings takes and clears the mask
 * under this object's lock and applies the update when either bit is present. The answer input and
 * its layout are only stored in the base, with no text or watcher bound here.
 */
package app.databinding4;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import adapters.BindingAdapters;
import app.questionnaire.DateTimeQuestion;
import app.questionnaire.DropdownState;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import androidx.databinding.adapters.TextViewBindingAdapter;

public final class TimeResponseBinding extends TimeResponseBindingBase {
   /**
    * Slots 4 to 9 are found by id; slots 0 to 3 come from binding tags, which the constructor then
    * clears.
    */
   public static final SparseIntArray viewIdIndexes = new SparseIntArray();
   public long pendingFlags;

   static {
      viewIdIndexes.put(com.branelor.sanardo.R.id.requiredFieldLabel, 4);
      viewIdIndexes.put(com.branelor.sanardo.R.id.questionsCounter, 5);
      viewIdIndexes.put(com.branelor.sanardo.R.id.time_header, 6);
      viewIdIndexes.put(com.branelor.sanardo.R.id.time_input_layout, 7);
      viewIdIndexes.put(com.branelor.sanardo.R.id.time_response, 8);
      viewIdIndexes.put(com.branelor.sanardo.R.id.divider, 9);
   }

   public TimeResponseBinding(View _rootView) {
      // Ten slots, 0 to 9, matching the largest index in viewIdIndexes.
      this(_rootView, mapBindings(null, _rootView, 10, null, viewIdIndexes));
   }

   private TimeResponseBinding(View _rootView, Object[] bindings) {
      // Slot 4 becomes dividerView, 3 caption, 2 hintView, 5 titleView, 1 rootLayout, 8
      // answerInput and 7 answerInputLayout; the component goes last, as the base expects.
      super(_rootView, (View)bindings[4], (TextView)bindings[3], (TextView)bindings[2], (AppCompatTextView)bindings[5], (ConstraintLayout)bindings[1], (TextInputEditText)bindings[8], (TextInputLayout)bindings[7], (Object)null);
      ConstraintLayout layout = (ConstraintLayout)bindings[1];
      View divider = (View)bindings[9];
      AppCompatTextView counter = (AppCompatTextView)bindings[5];
      View requiredField = (View)bindings[4];
      TextView header = (TextView)bindings[6];
      TextInputLayout inputLayout = (TextInputLayout)bindings[7];
      TextInputEditText input = (TextInputEditText)bindings[8];
      this.pendingFlags = -1L;
      this.rootLayout.setTag((Object)null);
      ((ConstraintLayout)bindings[0]).setTag((Object)null);
      this.caption.setTag((Object)null);
      this.hintView.setTag((Object)null);
      _rootView.setTag(com.branelor.sanardo.R.id.dataBinding, this);
      this.invalidateAll();
   }

   @Override
   protected boolean onFieldChange(int index, Object field, int id) {
      return false;
   }

   @Override
   public final void executeBindings() {
      long pendingFlags;
      synchronized(this){
         pendingFlags = this.pendingFlags;
         this.pendingFlags = 0L;
      }

      // this.state is a DateTimeQuestion; the assignment compiles because that type is assignable
      // to DropdownState, whose label and error fields are read here.
      DropdownState state = this.state;
      String errorText = null;
      // Bits 1 and 4: setState alone gives 1 & 5 = 1, invalidateAll gives 4 & 5 = 4, and either
      // refreshes both views.
      long dirtyFlags = pendingFlags & 5L;
      String label = null;
      boolean showError = false;
      if(dirtyFlags != 0L) {
         // With no question the caption gets null text and the error is passed as off with null
         // text.
         if(state != null) {
            errorText = state.errorText;
            label = state.label;
            showError = state.showError;
         }

         TextViewBindingAdapter.setText(this.caption, label);
         BindingAdapters.setErrorText(this.hintView, showError, errorText);
      }

   }

   @Override
   public final boolean hasPendingBindings() {
      synchronized(this){
         boolean pending;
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
         // Overwrites the mask with bit 4, which refreshes the same views bit 1 does.
         this.pendingFlags = 4L;
      }

      this.requestRebind();
   }

   @Override
   public final void setState(DateTimeQuestion state) {
      // The field is written before the bit is set, so the pass that the bit triggers reads the
      // new question.
      this.state = state;
      synchronized(this){
         // ORed, not assigned, so a pending bit 4 from invalidateAll stays alongside bit 1.
         this.pendingFlags |= 1L;
      }

      // Notifies property callbacks registered on this binding, then schedules executeBindings.
      this.notifyPropertyChanged(20);
      this.requestRebind();
   }

   @Override
   public final boolean setVariable(int variableId, Object variable) {
      // Variables are set through the typed fields; none is known by id here.
      return false;
   }
}
