package app.databinding3;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.branelor.app.home.ui.HomeViewModel;
import com.google.android.material.textview.MaterialTextView;

import app.school.feed.ValsaLin;
import androidx.databinding.ViewDataBinding;

/**
 * Base binding for a home item tied to a ValsaLin entry, holding the clickable root, an image
 * and a text view.
 */
public abstract class HomeEventsItemBinding extends ViewDataBinding {
  public final ConstraintLayout root;
  public final ImageView imageView;
  public final MaterialTextView textView;
  public ValsaLin itemState;
  public HomeViewModel viewModel;
  public static final int sentinelIndex = 0;
  /**
   * The inflated view is named view, because root is the layout field.
   */
  public HomeEventsItemBinding(final Object component, final View view,
      final ConstraintLayout root, final ImageView imageView, final MaterialTextView textView) {
    // The 0 passed to super means there are no observed fields.
    super(component, view, 0);
    this.root = root;
    this.imageView = imageView;
  this.textView = textView;
  }

  public abstract void setItemState(ValsaLin itemState);
}
