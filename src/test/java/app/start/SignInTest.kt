package app.start

import com.branelor.auth.login.ui.TermsOfUseFragment
import com.branelor.sanardo.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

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
        assertTrue(shadowOf(terms).lastLoadData.data.contains("only for school purposes"))
    }
}
