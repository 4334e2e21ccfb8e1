/*
 * Holds the toolbar and web view of a webview_fragment layout for the screen that shows the page.
 * The generated subclass finds both views and hands them to this constructor.
 */
package j8;

import android.view.View;
import android.webkit.WebView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.MaterialToolbar;

/** Binding of webview_fragment: no variables, only the views WebViewFragment fills in. */
public abstract class WebViewBinding extends ViewDataBinding {
    public final MaterialToolbar toolbar;
    public final WebView webView;

    protected WebViewBinding(Object component, View root, int localFieldCount, MaterialToolbar toolbar, WebView webView) {
        super(component, root, localFieldCount);
        this.toolbar = toolbar;
        this.webView = webView;
    }
}
