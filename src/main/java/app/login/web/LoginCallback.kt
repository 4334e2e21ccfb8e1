/*
 * Dispatches on a fixed type code so that one callback class can serve several observers of the
 * login screen: hiding the keyboard, showing a snackbar from text or from a resource id, sliding
 * between the e-mail and password cards, starting the web login, or toggling the back-press
 * callback. The value's expected type depends on the code, and a value of another type throws
 * ClassCastException at the cast.
 */
package app.login.web

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.View
import android.webkit.CookieManager
import androidx.core.view.isVisible
import androidx.interpolator.view.animation.FastOutSlowInInterpolator
import app.ui.hideKeyboard
import app.ui.showDefaultSnackbar
import app.ui.showDefaultSnackbarRes
import com.branelor.auth.login.ui.LoginFragment

class LoginCallback<T>(
    private val type: Int,
    private val fragment: LoginFragment
) : Function1<T, Unit> {
    override fun invoke(it: T) {
        when (type) {
            // Codes 0 and 1 react only to non-null values, and null is ignored.
            0, 1 -> if (it != null) {
                fragment.binding.root.hideKeyboard(null)
            }
            2 -> fragment.binding.root.showDefaultSnackbar(it as String)
            3 -> fragment.binding.root.showDefaultSnackbarRes(it as Int)
            4 -> {
                val show = it as Boolean
                AnimatorSet().apply {
                    fragment.binding.apply {
                        // Slides by the root's full width: showing puts the e-mail card at 0 and
                        // moves the password card to -width, while hiding moves the e-mail card
                        // out to +width and brings the password card back to 0.
                        val distance = root.width.toFloat()
                        playTogether(
                            ObjectAnimator.ofFloat(cardEmail, View.TRANSLATION_X, if (show) 0f else distance),
                            ObjectAnimator.ofFloat(cardPassword, View.TRANSLATION_X, if (show) -distance else 0f),
                        )
                        setDuration(250)
                        interpolator = FastOutSlowInInterpolator()
                        start()

                        loginButton.isVisible = show
                    }
                }
            }
            5 -> fragment.run {
                // Session cookies are removed before the authorize page loads, so that cookies
                // from an earlier session are not sent with it.
                CookieManager.getInstance().removeSessionCookies { }
                // Stored on the client so that a later redirect to the sign-in page can be sent on
                // to this URL instead.
                webViewClient.socialLoginUrl = it as String
                binding.webView.loadUrl(
                    "https://id.login.example/oauth/authorize?" +
                        "client_id=YOUR_CLIENT_ID&" +
                        "redirect_uri=https://id.login.example/auth/provider_oidc/callback&" +
                        "response_type=id_token&scope=openid"
                )
                binding.webView.clearView()
            }
            else -> fragment.onBackPressedCallback.isEnabled = it as Boolean
        }
    }
}
