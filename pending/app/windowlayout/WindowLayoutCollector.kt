/*
 * Collects the activity's window layout updates from the holder's tracker, drops consecutive equal
 * values, and hands each remaining value to a WindowElement.
 */
package app.windowlayout

import android.app.Activity
import app.collect.state.SeparatedFlow
import kotlinx.coroutines.flow.distinctUntilChanged

class WindowLayoutCollector(private val holder: WindowLayoutHolder, private val activity: Activity) {
    suspend fun collect() {
        SeparatedFlow(holder.windowInfoTracker.windowLayoutInfo(activity), holder, 2)
            .distinctUntilChanged()
            .collect(WindowElement(holder))
    }
}
