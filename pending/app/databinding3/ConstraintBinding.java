package app.databinding3;

import android.view.View;

/**
 * Base binding for a layout that carries no variables or view fields.
 */
public abstract class ConstraintBinding extends androidx.databinding.r_2 {

  /**
   * The 0 passed to super means there are no observed fields.
   */
  public ConstraintBinding(final View root, final Object component) {
    super(0, root, component);

  }
}
