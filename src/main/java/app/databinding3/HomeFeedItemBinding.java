/*
 * Abstract binding for an event row: a ConstraintLayout root with date, title, time, description
 * and location text views, plus EventItem and HomeViewModel fields that its subclass reads. It
 * declares no setters, so both variables are assigned to the public fields directly.
 */
package app.databinding3;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.branelor.app.home.ui.HomeViewModel;

import eventmodels.EventItem;
import androidx.databinding.ViewDataBinding;

public abstract class HomeFeedItemBinding extends ViewDataBinding {
  public final ConstraintLayout root;
  public final TextView dateView;
  public final TextView titleView;
  public final TextView timeView;
  public final TextView descriptionView;
  public final TextView locationView;
  public EventItem item;
  public HomeViewModel viewModel;
  public static final int sentinelIndex = 0;
  public HomeFeedItemBinding(final Object component, final View view,
      final ConstraintLayout root, final TextView dateView, final TextView titleView,
      final TextView timeView, final TextView descriptionView, final TextView locationView) {
    super(component, view, 0);
    this.root = root;
    this.dateView = dateView;
  this.titleView = titleView;
  this.timeView = timeView;
  this.descriptionView = descriptionView;
  this.locationView = locationView;
  }
}
