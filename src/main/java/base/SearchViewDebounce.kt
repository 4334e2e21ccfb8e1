package base

import androidx.appcompat.widget.SearchView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.coroutineScope
import app.ui.launchDelayedJob
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Job

/** How long typing must pause before the query goes out (the forms list's search waits as long). */
private const val DEBOUNCE_MILLIS = 800L

/**
 * Hands the query text to [onQuery] once typing pauses; each change replaces the one still
 * waiting, and the waits run in [lifecycle]'s scope, so none outlives the screen.
 */
fun SearchView.setDebouncingQueryTextListener(lifecycle: Lifecycle, onQuery: (String) -> Unit) {
    val pending = Ref.ObjectRef<Job?>()
    setOnQueryTextListener(object : SearchView.OnQueryTextListener {
        override fun onQueryTextSubmit(query: String?): Boolean = false

        override fun onQueryTextChange(newText: String?): Boolean {
            launchDelayedJob(pending, lifecycle.coroutineScope, DEBOUNCE_MILLIS, onQuery, newText.orEmpty())
            return true
        }
    })
}
