/*
 * Wraps a no-argument action on the view model's assignments data source factory, with kind
 * choosing which action runs when it is invoked.
 */
package app.classwork

import com.branelor.classwork.ui.ClassworkListViewModel

class ClassworkActionLambda(
    val model: ClassworkListViewModel,
    val kind: Int,
) : Function0<Unit> {

    override fun invoke() {
        when (kind) {
            0 -> {
                model.assignmentsDataSourceFactory.invalidate()
                model.markClassworkSeen()
            }
            1 -> {
                model.assignmentsDataSourceFactory.runPendingCallback()
                model.markClassworkSeen()
            }
            else -> {
                model.assignmentsDataSourceFactory.clearCallback()
            }
        }
    }
}
