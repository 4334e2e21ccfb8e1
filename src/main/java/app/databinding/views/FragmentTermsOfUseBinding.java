/*
 * Declares the terms-of-use screen's views and view model for data binding. The constructor stores
 * the accept and close buttons, the terms web view and the title.
 */
package app.databinding.views;

public abstract class FragmentTermsOfUseBinding extends androidx.databinding.ViewDataBinding {
    public com.branelor.auth.login.ui.TermsOfUseViewModel viewModel;

    public final com.google.android.material.button.MaterialButton acceptButton;

    public final com.google.android.material.button.MaterialButton closeButton;

    public final android.webkit.WebView termsWebView;

    /** The screen's title (id title), which the fragment announces for accessibility. */
    public final android.widget.TextView titleView;

    public FragmentTermsOfUseBinding(java.lang.Object _bindingComponent, android.view.View _root, com.google.android.material.button.MaterialButton acceptButton, com.google.android.material.button.MaterialButton closeButton, android.webkit.WebView termsWebView, android.widget.TextView titleView) {
        // The 2 tells ViewDataBinding to track two observable local fields, the two LiveData
        // values the implementation registers.
        super(_bindingComponent, _root, 2);
        this.acceptButton = acceptButton;
        this.closeButton = closeButton;
        this.termsWebView = termsWebView;
        this.titleView = titleView;
    }
}
