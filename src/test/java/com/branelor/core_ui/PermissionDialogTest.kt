/*
 * Robolectric tests that show PermissionDialog on a bare FragmentActivity through its static
 * showPermissionDialog helper, then read its views and click its buttons. The shared show helper
 * returns the activity together with the dialog found under the "PermissionDialog" tag. Each test
 * can then check that the tag no longer resolves once a button has closed the dialog. Both tests
 * count runs of the accept action, so the accept path and the deny path can be told apart.
 */
package com.branelor.core_ui

import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.branelor.sanardo.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/** The notification permission prompt: its texts, and a choice that runs its action and closes it. */
@RunWith(RobolectricTestRunner::class)
class PermissionDialogTest {

    private fun show(onAccept: () -> Unit): Pair<FragmentActivity, PermissionDialog> {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // The arguments go in as title, subtitle, an untested null, accept label, deny label and
        // accept action; the assertions below match each text to its view in that order.
        PermissionDialog.showPermissionDialog(
            activity.supportFragmentManager, "Never miss an update", "Turn on notifications",
            null, "Allow", "Not now", onAccept
        )
        // The main looper is idled before the tag lookup so any pending fragment transaction has
        // run; the cast right after assumes a PermissionDialog exists under that tag.
        ShadowLooper.idleMainLooper()
        val dialog = activity.supportFragmentManager.findFragmentByTag("PermissionDialog") as PermissionDialog
        return activity to dialog
    }

    @Test
    fun acceptRunsTheActionAndCloses() {
        // Counts runs of the accept action: it must be exactly 1 after accepting and stay 0 after
        // denying.
        var accepted = 0
        val (activity, dialog) = show { accepted++ }
        val root = dialog.requireView()
        assertEquals("Never miss an update", root.findViewById<TextView>(R.id.title_text).text.toString())
        assertEquals("Turn on notifications", root.findViewById<TextView>(R.id.subtitle_text).text.toString())
        val accept = root.findViewById<Button>(R.id.accept_button)
        assertEquals("Allow", accept.text.toString())
        // the large prompt shows; the small one stays hidden
        assertEquals(View.GONE, root.findViewById<Button>(R.id.accept_small_button).visibility)
        accept.performClick()
        // The looper is idled again so the dismissal has finished before the fragment manager is
        // asked for the tag.
        ShadowLooper.idleMainLooper()
        assertEquals(1, accepted)
        assertNull(activity.supportFragmentManager.findFragmentByTag("PermissionDialog"))
    }

    @Test
    fun denyClosesWithoutTheAction() {
        var accepted = 0
        val (activity, dialog) = show { accepted++ }
        val deny = dialog.requireView().findViewById<Button>(R.id.deny_button)
        assertEquals("Not now", deny.text.toString())
        deny.performClick()
        ShadowLooper.idleMainLooper()
        assertEquals(0, accepted)
        assertTrue(activity.supportFragmentManager.findFragmentByTag("PermissionDialog") == null)
    }
}
