/*
 * Debounces search input for the forms list. Each text change cancels the fragment's pending
 * count-down job. For text of three or more characters it then starts a new job that waits 800 ms
 * before passing the text to the data source factory's search. Submitting only touches the search
 * view and hides the keyboard.
 */
package app.forms.list

import androidx.appcompat.widget.SearchView
import app.ui.AppUtils
import com.branelor.media.forms_v2.ui.FormsV2ListFragment
import forms2.FormsListBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class SearchQueryListener(private val fragment: FormsV2ListFragment) :
    SearchView.OnQueryTextListener {
    override fun onQueryTextChange(newText: String?): Boolean {
        // The count-down job only exists once a search has been started
        val runningJob = try {
            fragment.textChangeCountDownJob
        } catch (e: UninitializedPropertyAccessException) {
            null
        }
        if (runningJob != null && runningJob.isActive) {
            fragment.textChangeCountDownJob.cancel(null)
        }
        if (newText != null) {
            if (newText.length >= 3) {
                // For example, typing "abcd" launches a job at "abc", but "abcd" cancels it and
                // starts another, so only "abcd" is searched 800 ms after the last keystroke.
                fragment.textChangeCountDownJob =
                    CoroutineScope(Dispatchers.Main).launch {
                        delay(800)
                        fragment.formsViewModel.dataSourceFactory.handleSearch(newText)
                    }
            } else if (com.bumptech.glide.d_2.B(newText.length)) {
                fragment.formsViewModel.dataSourceFactory.handleSearch("")
            }
        }
        // Returning false leaves the SearchView to apply its default handling.
        return false
    }

    override fun onQueryTextSubmit(query: String?): Boolean {
        // Fails when the search view was never set up
        fragment.searchView
        AppUtils.hideKeyboard((fragment.binding as FormsListBinding).root, null)
        // Returning true marks the submit as handled.
        return true
    }
}
