package app.databinding.views;

/**
 * View binding for the login screen; the views are fixed at construction and only the view model
 * can be swapped later.
 */
public abstract class ActivityLoginBinding extends androidx.databinding.ViewDataBinding {
    public com.branelor.auth.login.ui.LoginViewModel viewModel;

    public final com.google.android.material.card.MaterialCardView cardEmail;

    public final com.google.android.material.card.MaterialCardView cardPassword;

    public final com.google.android.material.card.MaterialCardView cardSubmit;

    public final com.google.android.material.card.MaterialCardView cardForgot;

    public final com.google.android.material.card.MaterialCardView cardSignUp;

    public final com.branelor.core_ui.customviews.RequiredFieldTextInputEditText emailInput;

    public final com.branelor.core_ui.customviews.RequiredFieldTextInputEditText passwordInput;

    public final com.branelor.core_ui.customviews.RequiredFieldTextInputEditText schoolInput;

    public final com.google.android.material.button.MaterialButton loginButton;

    public final com.branelor.core_ui.customviews.WaitProgress waitProgress;

    public final android.webkit.WebView webView;

    public ActivityLoginBinding(java.lang.Object _bindingComponent, android.view.View _root, com.google.android.material.card.MaterialCardView cardEmail, com.google.android.material.card.MaterialCardView cardPassword, com.google.android.material.card.MaterialCardView cardSubmit, com.google.android.material.card.MaterialCardView cardForgot, com.google.android.material.card.MaterialCardView cardSignUp, com.branelor.core_ui.customviews.RequiredFieldTextInputEditText emailInput, com.branelor.core_ui.customviews.RequiredFieldTextInputEditText passwordInput, com.branelor.core_ui.customviews.RequiredFieldTextInputEditText schoolInput, com.google.android.material.button.MaterialButton loginButton, com.branelor.core_ui.customviews.WaitProgress waitProgress, android.webkit.WebView webView) {
        // The 2 is the count of observable fields this binding tracks, passed up to the base
        // class.
        super(_bindingComponent, _root, 2);
        this.cardEmail = cardEmail;
        this.cardPassword = cardPassword;
        this.cardSubmit = cardSubmit;
        this.cardForgot = cardForgot;
        this.cardSignUp = cardSignUp;
        this.emailInput = emailInput;
        this.passwordInput = passwordInput;
        this.schoolInput = schoolInput;
        this.loginButton = loginButton;
        this.waitProgress = waitProgress;
        this.webView = webView;
    }
}
