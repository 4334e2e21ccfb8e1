/*
 * Abstract binding that exposes a ConstraintLayout root and a HomeViewModel field, observes zero
 * local fields, and leaves setViewModel to its subclasses.
 */
package app.databinding3;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.branelor.app.home.ui.HomeViewModel;
import androidx.databinding.ViewDataBinding;

public abstract class HomeContentBinding extends ViewDataBinding {
  public final ConstraintLayout root;
  public HomeViewModel viewModel;
  public static final int sentinelIndex = 0;
  public HomeContentBinding(final Object component, final View view,
      final ConstraintLayout root) {
    super(component, view, 0);
    this.root = root;

  }
  public abstract void setViewModel(HomeViewModel viewModel);
}
