/*
 * Lets a WebView file input open a chooser hosted by PagesFragment. The WebView's callback is kept
 * in fragment.filePathCallback while the chooser intent runs under request code 100.
 */
package app.media.ui2;

import android.content.Context;
import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.Toast;

import com.branelor.media.pages.ui.PagesFragment;
import com.branelor.sanardo.R;

public final class PagesWebChromeClient extends WebChromeClient {

  @Override
  public boolean onShowFileChooser(final WebView webView,
                                   final ValueCallback<Uri[]> filePathCallback,
                                   final WebChromeClient.FileChooserParams fileChooserParams) {
    // a pending chooser is cancelled before the new one is tracked
    if (fragment.filePathCallback != null) {
      fragment.filePathCallback.onReceiveValue(null);
    }
    fragment.filePathCallback = filePathCallback;
    if (fileChooserParams != null) {
      fragment.startActivityForResult(fileChooserParams.createIntent(), 100);
      // Returning true tells the WebView the callback will be invoked later.
      return true;
    } else {
      // Without parameters no chooser starts, so the callback is dropped, and returning false
      // tells the WebView it will not be invoked.
      fragment.filePathCallback = null;
      Context context = fragment.getContext();
      Toast.makeText(context != null ? context.getApplicationContext() : null,
              fragment.getResources().getString(R.string.file_chooser_error), Toast.LENGTH_LONG).show();
      return false;
    }
  }

  public final PagesFragment fragment;

  public PagesWebChromeClient(final PagesFragment fragment) {
    super();
    this.fragment = fragment;
  }
}
