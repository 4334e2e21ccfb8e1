/*
 * Abstract binding holding a MaterialCheckBox plus schoolsState and viewModel fields, with no
 * setters and zero observed local fields.
 */
package app.databinding3;

import android.view.View;

import com.branelor.app.main.menu.schools.QuateVelViewModel;
import com.google.android.material.checkbox.MaterialCheckBox;

import dining.DiningSubtitle;
import androidx.databinding.ViewDataBinding;

public abstract class QuateVelBinding extends ViewDataBinding {
  public final MaterialCheckBox checkBox;
  public DiningSubtitle schoolsState;
  public QuateVelViewModel viewModel;
  public static final int sentinelIndex = 0;
  public QuateVelBinding(final Object component, final View root, final MaterialCheckBox checkBox) {
    super(component, root, 0);
    this.checkBox = checkBox;
  }
}
