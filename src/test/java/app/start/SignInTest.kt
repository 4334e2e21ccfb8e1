package app.start

import android.view.View
import com.branelor.auth.login.ui.LoginFragment
import com.branelor.auth.login.ui.TermsOfUseFragment
import com.branelor.sanardo.R
import com.google.android.material.textfield.TextInputLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class SignInTest {
    @Test
    fun studentSignsInToTheirClass() {
        val activity = signIn("student@sanardo.example", "student-pass")
        val shown = settle(activity, "Biology 1")
        assertEquals(R.id.streams_fragment, activity.navController.currentDestination?.id)
        assertTrue(shown.toString(), "Biology 1" in shown)
    }

    @Test
    fun guardianWithTermsPendingIsShownTheTerms() {
        val activity = submitSignIn("guardian@sanardo.example", "guardian-pass")
        settle(activity, "Accept")
        assertEquals(R.id.termsOfUseFragment, activity.navController.currentDestination?.id)
        val terms = (activity.shownFragment() as TermsOfUseFragment).getViewBinding().termsWebView
        // The terms page loads from the server after the screen shows.
        for (i in 0 until 40) {
            if (shadowOf(terms).lastLoadDataWithBaseURL != null) break
            Thread.sleep(250); ShadowLooper.idleMainLooper()
        }
        assertTrue(shadowOf(terms).lastLoadDataWithBaseURL.data.contains("only for school purposes"))
    }

    /** The second student's terms are pending too (the guardian's stay pending for the test above). */
    @Test
    fun termsReadToTheirEndAreAcceptedAndTheSignInGoesOn() {
        val activity = submitSignIn("student2@sanardo.example", "student2-pass")
        settle(activity, "Accept")
        val terms = (activity.shownFragment() as TermsOfUseFragment).getViewBinding()
        val accept = terms.root.button("Accept")
        assertFalse(accept.isEnabled)
        // The page scrolled to its end (the shadow web view has no more to scroll).
        terms.termsWebView.scrollTo(0, 1)
        ShadowLooper.idleMainLooper()
        assertTrue(accept.isEnabled)
        accept.performClick()
        settle(activity, "Sign in")
        assertEquals(R.id.loginFragment, activity.navController.currentDestination?.id)
        // The server holds the acceptance: the sign-in sent again goes past the terms and closes the activity.
        activity.fillSignIn("student2@sanardo.example", "student2-pass")
        for (i in 0 until 80) {
            if (activity.isFinishing) break
            Thread.sleep(250); ShadowLooper.idleMainLooper()
        }
        assertTrue(visibleTexts(activity.window.decorView).toString(), activity.isFinishing)
    }

    /**
     * An empty field shows its error (the field's layout in its error state) and sends nothing: no loading shows;
     * the server's refusal of a wrong password shows as the error of both the login's fields.
     */
    @Test
    fun emptyFieldOrWrongPasswordShowsTheFieldsError() {
        val activity = submitSignIn("student@sanardo.example", "")
        val login = (activity.shownFragment() as LoginFragment).getViewBinding()
        val inError = { field: View -> (field.parent.parent as TextInputLayout).error != null }
        ShadowLooper.idleMainLooper()
        assertTrue(inError(login.passwordInput))
        assertFalse(inError(login.schoolInput))
        assertEquals(View.GONE, login.waitProgress.visibility)
        activity.fillSignIn("student@sanardo.example", "wrong-pass")
        for (i in 0 until 40) {
            if (inError(login.schoolInput)) break
            Thread.sleep(250); ShadowLooper.idleMainLooper()
        }
        assertTrue(inError(login.schoolInput) && inError(login.passwordInput))
        assertEquals(R.id.loginFragment, activity.navController.currentDestination?.id)
    }
}
