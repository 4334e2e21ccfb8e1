/*
 * Robolectric tests of three custom views built directly from a themed context: BadgeView,
 * DownloadButtonProgress and BranelorSwitch. Each test sets a property or calls a method, then
 * reads back the text, visibility, drawable or listener calls that it caused.
 */
package com.branelor.core_ui.customviews

import android.view.ContextThemeWrapper
import android.view.View
import com.branelor.sanardo.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import android.widget.TextView

/** The badge's count rules, the download button's cancel during loading, and the switch's toggle and alias. */
@RunWith(RobolectricTestRunner::class)
class CountAndStateViewsTest {

    /**
     * Every view under test is built from this wrapper of the application context with
     * Theme_Branelor applied.
     */
    private val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_Branelor)

    @Test
    fun badgeShowsCountsUpTo99AndHidesZero() {
        val badge = BadgeView(context)
        // A new badge is hidden before any count is set.
        assertEquals(View.GONE, badge.visibility)
        badge.badgeCount = 7
        assertEquals("7" to View.VISIBLE, badge.text.toString() to badge.visibility)
        // Above 99 the text is capped while the content description keeps the exact number, so 120
        // shows "99+" but is described as "120 notifications".
        badge.badgeCount = 120
        assertEquals("99+", badge.text.toString())
        assertEquals("120 notifications", badge.contentDescription)
        badge.badgeCount = 0
        assertEquals("" to View.GONE, badge.text.toString() to badge.visibility)
    }

    @Test
    fun aClickCancelsOnlyWhileLoading() {
        val button = DownloadButtonProgress(context)
        var cancels = 0
        button.cancelClick = { cancels++ }
        // The starting drawable is kept so the test can check that cancelling restores this same
        // instance.
        val initial = button.drawable
        // Outside the loading state a click must not reach cancelClick.
        button.performClick()
        assertEquals(0, cancels)

        // setLoading removes the drawable; the next click cancels exactly once, puts the starting
        // drawable back and leaves no background.
        button.setLoading()
        assertNull(button.drawable)
        button.performClick()
        assertEquals(1, cancels)
        assertSame(initial, button.drawable)
        assertNull(button.background)
    }

    @Test
    fun switchReportsEachToggleAndFallsBackToTheAppName() {
        val switch = BranelorSwitch(context, null)
        val states = mutableListOf<Boolean>()
        switch.setSwitchChangedListener { states += it }
        switch.performClick()
        // Starting from off, two clicks report true and then false, one listener call per toggle.
        switch.performClick()
        assertEquals(listOf(true, false), states)

        val title = switch.findViewById<TextView>(R.id.switchTitle)
        // An empty alias falls back to the fixed app name text; a non-empty alias replaces the
        // title as given.
        switch.setOrganizationAlias("")
        assertEquals("School App", title.text.toString())
        switch.setOrganizationAlias("North High")
        assertEquals("North High", title.text.toString())
    }
}
