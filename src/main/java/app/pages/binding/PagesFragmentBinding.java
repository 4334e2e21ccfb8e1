/*
 * Declares the view fields and the view model slot for the pages screen. PagesFragmentBindingImpl
 * fills them from a layout and turns view model LiveData into toolbar, tab and status updates.
 */
package app.pages.binding;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.branelor.core_ui.customviews.FontTabLayout;
import com.branelor.media.pages.ui.PagesViewModel;
import com.google.android.material.appbar.MaterialToolbar;

public abstract class PagesFragmentBinding extends ViewDataBinding {
  public final FontTabLayout tabLayout;

  public final MaterialToolbar toolbar;

  public final TextView statusView;

  public final WebView webView;

  public PagesViewModel mViewModel;

  public PagesFragmentBinding(Object _bindingComponent, View _root,
      FontTabLayout tabLayout, MaterialToolbar toolbar, TextView statusView, WebView webView) {
    // The 4 is the count of observed local fields, matching the ids 0 to 3 used in the subclass's
    // onFieldChange.
    super(_bindingComponent, _root, 4);
    this.tabLayout = tabLayout;
    this.toolbar = toolbar;
    this.statusView = statusView;
    this.webView = webView;
  }

  public abstract void setViewModel(PagesViewModel viewModel);

  public PagesViewModel getViewModel() {
    return mViewModel;
  }
}
