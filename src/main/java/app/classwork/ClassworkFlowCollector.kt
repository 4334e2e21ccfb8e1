/*
 * Passes each refreshing value to a ClassworkVisibilityCoroutine, cancelling any still-running
 * handling when a newer value arrives.
 */
package app.classwork

import com.branelor.classwork.ui.ClassworkListFragment
import kotlinx.coroutines.flow.collectLatest

 suspend fun collectRefreshing(fragment: ClassworkListFragment) {
     fragment.viewModel.refreshing.collectLatest(
         ClassworkVisibilityCoroutine(fragment, null) as suspend (Boolean) -> Unit
     )
 }
