package app.valsalin

import com.branelor.app.home.combined.ui.ValsaLinViewModel

/** The combined feed listing's actions: 0 retries, 1 refreshes, any other value cancels the current source's jobs. */
class ValsaLinListingAction(private val viewModel: ValsaLinViewModel, private val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> viewModel.feedDataSource.runPendingCallback()
            1 -> viewModel.feedDataSource.invalidate()
            else -> viewModel.feedDataSource.clearCallback()
        }
    }
}
