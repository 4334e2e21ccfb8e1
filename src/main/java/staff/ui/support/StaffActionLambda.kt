/*
 * Runs one of three calls on the view model's staffDataSourceFactory, picked by actionIndex: 0
 * invalidates, 1 runs the pending callback, any other value clears the callback.
 */
package staff.ui.support

import com.branelor.media.staff.ui.StaffViewModel

internal class StaffActionLambda(internal val model: StaffViewModel, internal val actionIndex:Int) : () -> Unit {
    override fun invoke() {
        when (actionIndex) {
            0 -> model.staffDataSourceFactory.invalidate()
            1 -> model.staffDataSourceFactory.runPendingCallback()
            else -> model.staffDataSourceFactory.clearCallback()
        }
    }
}
