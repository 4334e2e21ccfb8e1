/*
 * WebViewClient that overrides nothing, so the platform's default handling applies.
 */
package app.documents;

import android.webkit.WebViewClient;

public final class DocumentWebViewClient extends WebViewClient {
}
