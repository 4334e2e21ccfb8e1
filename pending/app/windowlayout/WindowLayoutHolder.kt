/*
 * Carries the window tracker and executor together with a job and a listener slot, both null until
 * assigned.
 */
package app.windowlayout

import androidx.window.layout.WindowInfoTracker
import kotlinx.coroutines.Job
import java.util.concurrent.Executor

class WindowLayoutHolder(
    val windowInfoTracker: WindowInfoTracker,
    val executor: Executor
) {
    var disposable: Job? = null
    var listener: StreamsAdapter? = null
}
