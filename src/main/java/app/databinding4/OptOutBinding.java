/*
 * Binds the opt-out screen, which has no variables: it finds the eight indexed views, hands the
 * close and submit buttons to the base, and has nothing to copy on a rebind. invalidateAll still
 * sets bit 2 and schedules executeBindings, which only clears the mask, so hasPendingBindings is
 * true just between the two.
 */
package app.databinding4;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;

public final class OptOutBinding extends OptOutBindingBase {
   /**
    * Slots 1 to 7 are found by id; slot 0 comes from its binding tag.
    */
   public static final SparseIntArray viewIdIndexes = new SparseIntArray();
   public long pendingFlags;

   static {
      viewIdIndexes.put(com.branelor.sanardo.R.id.toolbar, 1);
      viewIdIndexes.put(com.branelor.sanardo.R.id.title, 2);
      viewIdIndexes.put(com.branelor.sanardo.R.id.close_button, 3);
      viewIdIndexes.put(com.branelor.sanardo.R.id.textView3, 4);
      viewIdIndexes.put(com.branelor.sanardo.R.id.divider2, 5);
      viewIdIndexes.put(com.branelor.sanardo.R.id.optOutNotice, 6);
      viewIdIndexes.put(com.branelor.sanardo.R.id.submit_button, 7);
   }

   public OptOutBinding(View _rootView) {
      // Eight slots, 0 to 7, matching the largest index in viewIdIndexes.
      this(_rootView, mapBindings(null, _rootView, 8, null, viewIdIndexes));
   }

   private OptOutBinding(View _rootView, Object[] bindings) {
      super((Object)null, _rootView, (AppCompatImageButton)bindings[3], (MaterialButton)bindings[7]);
      AppCompatImageButton close = (AppCompatImageButton)bindings[3];
      View divider = (View)bindings[5];
      TextView notice = (TextView)bindings[6];
      MaterialButton submit = (MaterialButton)bindings[7];
      TextView description = (TextView)bindings[4];
      AppCompatTextView title = (AppCompatTextView)bindings[2];
      ConstraintLayout toolbar = (ConstraintLayout)bindings[1];
      this.pendingFlags = -1L;
      ((ConstraintLayout)bindings[0]).setTag((Object)null);
      _rootView.setTag(com.branelor.sanardo.R.id.dataBinding, this);
      this.invalidateAll();
   }

   @Override
   public final boolean onFieldChange(int index, Object field, int id) {
      return false;
   }

   @Override
   public final void executeBindings() {
      synchronized(this){
         // No view depends on data here, so the pass only drops the pending bits.
         this.pendingFlags = 0L;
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
         // Bit 2 is the only bit this class uses; it just marks a pass as pending.
         this.pendingFlags = 2L;
      }

      this.requestRebind();
   }

   @Override
   public final boolean setVariable(int variableId, Object variable) {
      // The layout declares no variables.
      return false;
   }
}
