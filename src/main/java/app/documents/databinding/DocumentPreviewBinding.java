/*
 * Abstract data-binding holder for the document preview screen. It keeps the progress bar, wait
 * indicator, toolbar, video view, web view and container a subclass passes in, alongside web view
 * client, document options and view model references. setWebViewClient is the only abstract
 * setter.
 */
package app.documents.databinding;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.VideoView;

import androidx.databinding.ViewDataBinding;

import com.branelor.core_ui.customviews.WaitProgress;
import com.branelor.materials.documents.ui.DocumentPreviewViewModel;
import com.branelor.materials.documents.ui.models.DocumentOptions;
import com.google.android.material.appbar.MaterialToolbar;

public abstract class DocumentPreviewBinding extends ViewDataBinding {

    /**
     * Mutable; setWebViewClient is the declared way to supply it.
     */
    public WebViewClient webViewClient;
    public DocumentOptions documentOptions;
    public DocumentPreviewViewModel viewModel;
    public final ProgressBar progressBar;
    public final WaitProgress waitProgress;
    public final MaterialToolbar toolbar;
    public final VideoView videoView;
    public final WebView webView;
    public final LinearLayout container;

    public DocumentPreviewBinding(Object obj, View view, ProgressBar progressBar,
            WaitProgress waitProgress, MaterialToolbar toolbar,
            VideoView videoView, WebView webView, LinearLayout container) {
        // Reserves one observed-field slot for the subclass's bindings.
        super(obj, view, 1);
        this.progressBar = progressBar;
        this.waitProgress = waitProgress;
        this.toolbar = toolbar;
        this.videoView = videoView;
        this.webView = webView;
        this.container = container;
    }

    public abstract void setWebViewClient(WebViewClient webViewClient);
}
