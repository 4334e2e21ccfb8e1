/*
 * Suspends while passing each organization-flow value to feedTabHandler, and collectLatest cancels
 * the previous handler run when a new value arrives; it returns immediately if the flow is null.
 */
package pelritia

import com.branelor.app.home.combined.ui.ValsaLinFragment
import kotlinx.coroutines.flow.collectLatest

suspend fun collectFeedTabs(fragment: ValsaLinFragment) {

    fragment.viewModel3.organizationFlow?.collectLatest(

        feedTabHandler(fragment)

    )

}
