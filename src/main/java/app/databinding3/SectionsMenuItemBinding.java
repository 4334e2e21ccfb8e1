/*
 * Abstract binding for one sections-menu row with icon and arrow image views, a DiningTitle item
 * and a SectionsMenuViewModel. Subclasses implement setItem, while viewModel is assigned directly.
 */
package app.databinding3;

import android.view.View;
import android.widget.ImageView;

import com.branelor.app.main.menu.sections.SectionsMenuViewModel;

import dining.DiningTitle;
import androidx.databinding.ViewDataBinding;

public abstract class SectionsMenuItemBinding extends ViewDataBinding {
  public final ImageView iconView;
  public final ImageView arrowView;
  public DiningTitle item;
  public SectionsMenuViewModel viewModel;
  public SectionsMenuItemBinding(final Object component, final View root,
      final ImageView iconView, final ImageView arrowView) {
    super(component, root, 0);
    this.iconView = iconView;
  this.arrowView = arrowView;
  }

  public abstract void setItem(DiningTitle item);
}
