/*
 * Abstract binding for a live-feed row: a ConstraintLayout root with an icon and a text view,
 * holding a ValsaLin item state and a HomeViewModel. Subclasses implement both setters, and zero
 * local fields are observed.
 */
package app.databinding3;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.branelor.app.home.ui.HomeViewModel;

import app.school.feed.ValsaLin;
import androidx.databinding.ViewDataBinding;

public abstract class HomeLiveFeedBinding extends ViewDataBinding {
  public final ConstraintLayout root;
  public final ImageView iconView;
  public final TextView textView;
  public ValsaLin itemState;
  public HomeViewModel viewModel;
  public static final int sentinelIndex = 0;
  public HomeLiveFeedBinding(final Object component, final View view,
      final ConstraintLayout root, final ImageView iconView, final TextView textView) {
    super(component, view, 0);
    this.root = root;
    this.iconView = iconView;
  this.textView = textView;
  }
  public abstract void setViewModel(HomeViewModel viewModel);

  public abstract void setItemState(ValsaLin itemState);
}
