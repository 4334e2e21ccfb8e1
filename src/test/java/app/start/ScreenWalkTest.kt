package app.start

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.widget.TextView
import com.branelor.auth.login.ui.LoginFragment
import com.branelor.app.main.activity.MainActivity
import com.branelor.sanardo.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/**
 * The screens within a few touches of the start, on a phone of 360 by 740 dp, followed by touch as a user does: each
 * control touched is shown whole (not 0 px, inside its window) and takes the touch (nothing covers it).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp")
class ScreenWalkTest {
    @Test
    fun screensNearTheStartTakeTouchesOnAPhone() {
        val activity = start()
        // The toolbar's title opens the sections menu; its rows open the sections.
        touch(activity.binding.titleText)
        touch(shown(activity, "Staff"))
        settle(activity, "Science teacher")
        assertEquals(R.id.staffFragment, activity.navController.currentDestination?.id)
        touch(activity.binding.titleText)
        touch(shown(activity, "Documents"))
        // A folder's name opens the folder.
        touch(shown(activity, "Policies"))
        val folder = settle(activity, "Dress code.docx")
        assertTrue(folder.toString(), "Dress code.docx" in folder)
        // The subtitle opens the schools menu, whose row opens that school's home.
        touch(activity.binding.subtitleText)
        touch(shown(activity, "Riverbend High School"))
        settle(activity, "Riverbend High School")
        assertEquals(4102L, activity.viewModel.schoolManager.currentSchoolState.value?.id)
        // The sign-in form's fields and button take the touch (signed out, the rooms switch is hidden: it opens the
        // sign-in as the other tests do).
        activity.binding.modeSwitch.performClick()
        settle(activity, "Sign in")
        val login = (activity.shownFragment() as LoginFragment).getViewBinding()
        touch(login.schoolInput); login.schoolInput.setText("student@sanardo.example")
        touch(login.passwordInput); login.passwordInput.setText("student-pass")
        touch(login.root.findViewById<View>(R.id.cv_login).button("Sign in"))
        assertTrue(await { activity.isFinishing })
    }

    /** The clickable view (or its clickable parent) that shows [text] in the activity's window, once it shows. */
    private fun shown(activity: MainActivity, text: String): View {
        settle(activity, text)
        var v: View = requireNotNull(find(activity.window.decorView, text)) { text }
        while (!v.isClickable && v.parent is View) v = v.parent as View
        return v
    }

    private fun find(v: View, text: String): View? = when {
        v.visibility != View.VISIBLE -> null
        v is TextView && v.text.toString() == text -> v
        v is ViewGroup -> (v.childCount - 1 downTo 0).firstNotNullOfOrNull { find(v.getChildAt(it), text) }
        else -> null
    }

    /** A finger's tap at the centre of [v], through its window: [v] is shown whole and pressed by it (nothing covers it). */
    private fun touch(v: View) {
        val at = IntArray(2).also(v::getLocationInWindow)
        val window = v.rootView
        val where = "${v.javaClass.simpleName} ${(v as? TextView)?.text ?: ""} at ${at[0]},${at[1]} ${v.width}x${v.height} in ${window.width}x${window.height}"
        assertTrue(where, v.isShown && v.width > 0 && v.height > 0)
        assertTrue(where, at[0] >= 0 && at[1] >= 0 && at[0] + v.width <= window.width && at[1] + v.height <= window.height)
        val x = at[0] + v.width / 2f
        val y = at[1] + v.height / 2f
        val time = SystemClock.uptimeMillis()
        window.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0))
        ShadowLooper.idleMainLooper(ViewConfiguration.getTapTimeout() + 1L, TimeUnit.MILLISECONDS)
        val pressed = v.isPressed || v.isFocused
        window.dispatchTouchEvent(MotionEvent.obtain(time, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0))
        ShadowLooper.idleMainLooper()
        assertTrue("$where: not reached by the touch", pressed)
    }
}
