/*
 * Keeps the opt-out screen's close and submit buttons for its binding subclass and tracks no
 * observable fields.
 */
package app.databinding4;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

public abstract class OptOutBindingBase extends ViewDataBinding {
   public final AppCompatImageButton closeButton;
   public final MaterialButton submitButton;

   public OptOutBindingBase(Object _bindingComponent, View _root, AppCompatImageButton closeButton, MaterialButton submitButton) {
      // Zero observed local fields, so no field change triggers a rebind.
      super(_bindingComponent, _root, 0);
      this.closeButton = closeButton;
      this.submitButton = submitButton;
   }
}
