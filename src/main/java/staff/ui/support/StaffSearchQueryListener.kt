/*
 * Debounces search text: each change cancels the pending search and, if the query qualifies,
 * schedules a new one on the main thread after 800 ms.
 */
package staff.ui.support

import androidx.appcompat.widget.SearchView
import com.branelor.media.staff.ui.StaffFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class StaffSearchQueryListener(private val fragment: StaffFragment) :
    SearchView.OnQueryTextListener {

    override fun onQueryTextChange(rawQuery: String?): Boolean {
        fragment.searchCallback?.cancel()

        // A query qualifies when it is empty or at least two characters long, passes d_2.E against
        // the last applied searchQuery, and the search item is expanded; a one-character query
        // only cancels.
        rawQuery?.takeIf {
            (it.isEmpty() || it.length >= 2) && com.bumptech.glide.d_2.E(it, fragment.searchQuery)
        }?.takeIf {
            fragment.searchItem.isActionViewExpanded
        }?.let { validQuery ->
            fragment.searchCallback = CoroutineScope(Dispatchers.Main).launch {
                delay(800)
                // searchQuery changes only when a delayed search actually runs.
                fragment.searchQuery = validQuery
                fragment.getViewModel().searchBy(validQuery)
            }
        }
        return false
    }

    /**
     * Returning true marks the submit as handled, so SearchView takes no default action; searches
     * come from text changes alone.
     */
    override fun onQueryTextSubmit(query: String?): Boolean {
        fragment.searchView?.clearFocus()
        return true
    }
}
