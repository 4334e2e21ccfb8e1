/*
 * Declares the views of the attachment viewer screen: a floating action button, a progress bar, a
 * toolbar and a web view. It also exposes a view model and a WebViewClient that callers store in
 * public fields. The binding logic, including set, belongs to a subclass.
 */
package app.attachments.ui2;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import androidx.databinding.ViewDataBinding;

import com.branelor.attachments.AttachmentViewViewModel;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public abstract class AttachmentViewBinding extends ViewDataBinding {
    public final FloatingActionButton fab;
    public final ProgressBar progressBar;
    public final MaterialToolbar toolbar;
    public final WebView webView;
    public AttachmentViewViewModel viewModel;
    public WebViewClient webViewClient;
    public AttachmentViewBinding(Object bindingComponent, View root, FloatingActionButton fab, ProgressBar progressBar, MaterialToolbar toolbar, WebView webView) {
        // Reserves three local field slots for values a subclass observes.
        super(bindingComponent, root, 3);
        this.fab = fab;
        this.progressBar = progressBar;
        this.toolbar = toolbar;
        this.webView = webView;
    }
    public abstract void set(AttachmentViewViewModel viewModel);

}
