/*
 * Abstract binding for a feed screen with a toolbar, a permission view, a list, a pull-to-refresh
 * layout and a subtitle text view, plus a ValsaLinViewModel field that is assigned directly. It
 * passes one observed local field to the library constructor, and its subclass uses that slot to
 * watch the view model's organization state.
 */
package app.databinding3;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.branelor.app.home.combined.ui.ValsaLinViewModel;
import com.branelor.core_ui.customviews.PermissionEmbedded;
import com.google.android.material.textview.MaterialTextView;
import androidx.databinding.ViewDataBinding;

public abstract class ValsaLinBinding extends ViewDataBinding {
  public final Toolbar toolbar;
  public final PermissionEmbedded permissionView;
  public final RecyclerView recyclerView;
  public final SwipeRefreshLayout refreshLayout;
  public final MaterialTextView subtitleView;
  public ValsaLinViewModel viewModel;
  public ValsaLinBinding(final Object component, final View root, final Toolbar toolbar,
      final PermissionEmbedded permissionView, final RecyclerView recyclerView,
      final SwipeRefreshLayout refreshLayout, final MaterialTextView subtitleView) {
    super(component, root, 1);
    this.toolbar = toolbar;
  this.permissionView = permissionView;
  this.recyclerView = recyclerView;
  this.refreshLayout = refreshLayout;
  this.subtitleView = subtitleView;
  }
}
