package app.classwork

import com.branelor.classwork.ui.ClassworkListFragment
import flows.collectFlow

 /**
  * Suspends for as long as refreshing is collected.
  */
 suspend fun collectRefreshing(fragment: ClassworkListFragment) {
     collectFlow(
         fragment.viewModel.refreshing,
         ClassworkVisibilityCoroutine(fragment, null)
     )
 }
