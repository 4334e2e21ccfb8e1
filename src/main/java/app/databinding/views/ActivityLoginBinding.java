/*
 * Declares the view references for the login screen's data-binding class: material cards,
 * required-field inputs for email, password and school, the login button, a progress indicator, a
 * web view and the title. Every view field is final and set once by the constructor. viewModel is
 * the one mutable field and stays null until assigned.
 */
package app.databinding.views;

public abstract class ActivityLoginBinding extends androidx.databinding.ViewDataBinding {
    public com.branelor.auth.login.ui.LoginViewModel viewModel;

    public final com.google.android.material.card.MaterialCardView cardEmail;

    public final com.google.android.material.card.MaterialCardView cardPassword;

    public final com.google.android.material.card.MaterialCardView facebookCard;

    public final com.google.android.material.card.MaterialCardView googleCard;

    public final com.google.android.material.card.MaterialCardView microsoftCard;

    public final com.branelor.core_ui.customviews.RequiredFieldTextInputEditText emailInput;

    public final com.branelor.core_ui.customviews.RequiredFieldTextInputEditText passwordInput;

    public final com.branelor.core_ui.customviews.RequiredFieldTextInputEditText schoolInput;

    public final com.google.android.material.button.MaterialButton loginButton;

    public final com.branelor.core_ui.customviews.WaitProgress waitProgress;

    public final android.webkit.WebView webView;

    /** The screen's title (id textView2), which the fragment announces for accessibility. */
    public final android.widget.TextView titleView;

    /**
     * Callers must pass all fourteen arguments in exactly this order, because each view is stored
     * by position and none is checked for null.
     */
    public ActivityLoginBinding(java.lang.Object _bindingComponent, android.view.View _root, com.google.android.material.card.MaterialCardView cardEmail, com.google.android.material.card.MaterialCardView cardPassword, com.google.android.material.card.MaterialCardView cardSubmit, com.google.android.material.card.MaterialCardView cardForgot, com.google.android.material.card.MaterialCardView cardSignUp, com.branelor.core_ui.customviews.RequiredFieldTextInputEditText emailInput, com.branelor.core_ui.customviews.RequiredFieldTextInputEditText passwordInput, com.branelor.core_ui.customviews.RequiredFieldTextInputEditText schoolInput, com.google.android.material.button.MaterialButton loginButton, com.branelor.core_ui.customviews.WaitProgress waitProgress, android.webkit.WebView webView, android.widget.TextView titleView) {
        // 2 is the number of observable local fields handed to ViewDataBinding.
        super(_bindingComponent, _root, 2);
        this.cardEmail = cardEmail;
        this.cardPassword = cardPassword;
        // The third, fourth and fifth card arguments become facebookCard, googleCard and
        // microsoftCard, so the cards must be passed in that order.
        this.facebookCard = cardSubmit;
        this.googleCard = cardForgot;
        this.microsoftCard = cardSignUp;
        this.emailInput = emailInput;
        this.passwordInput = passwordInput;
        this.schoolInput = schoolInput;
        this.loginButton = loginButton;
        this.waitProgress = waitProgress;
        this.webView = webView;
        this.titleView = titleView;
    }
}
