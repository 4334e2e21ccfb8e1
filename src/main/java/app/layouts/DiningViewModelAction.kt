package app.layouts

import com.branelor.media.dining.ui.DiningViewModel
import kotlin.jvm.internal.Lambda

// Data source actions of the dining view model; the kind selects which one runs.
class DiningViewModelAction(
    val viewModel: DiningViewModel,
    val kind: Int
) : Lambda<Unit>(0), () -> Unit {

    fun perform() {
        // Kind 0 reloads, 1 runs the pending callback, and every other value clears it.
        when (kind) {
            0 -> viewModel.dataSourceFactory.invalidate()
            1 -> viewModel.dataSourceFactory.runPendingCallback()
            else -> viewModel.dataSourceFactory.clearCallback()
        }
    }

    override fun invoke() {
        perform()
    }
}
