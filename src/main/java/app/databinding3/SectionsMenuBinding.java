/*
 * Abstract binding for a sections menu with a floating action button, a settings button, a
 * BlurLayout and a RecyclerView, plus a SectionsMenuViewModel field that is assigned directly. Its
 * constructor takes root first and component last, then passes them on in the library's order with
 * zero observed fields.
 */
package app.databinding3;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.branelor.app.main.menu.sections.SectionsMenuViewModel;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import io.alterac.blurkit.BlurLayout;
import androidx.databinding.ViewDataBinding;

public abstract class SectionsMenuBinding extends ViewDataBinding {
  public final FloatingActionButton floatingButton;
  public final MaterialButton settingsButton;
  public final BlurLayout blurLayout;
  public final RecyclerView recyclerView;
  public SectionsMenuViewModel viewModel;
  public SectionsMenuBinding(final View root, final RecyclerView recyclerView,
      final MaterialButton settingsButton, final FloatingActionButton floatingButton,
      final BlurLayout blurLayout, final Object component) {
    super(component, root, 0);
    this.floatingButton = floatingButton;
  this.settingsButton = settingsButton;
  this.blurLayout = blurLayout;
  this.recyclerView = recyclerView;
  }
}
