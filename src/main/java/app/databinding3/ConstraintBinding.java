/*
 * Abstract binding with no view fields. Its constructor takes root before component and passes
 * them on in the library's order with zero observed local fields.
 */
package app.databinding3;

import android.view.View;
import androidx.databinding.ViewDataBinding;

public abstract class ConstraintBinding extends ViewDataBinding {

  public ConstraintBinding(final View root, final Object component) {
    super(component, root, 0);

  }
}
