/*
 * Collects the paged forms flow and hands each emitted resource to loadSchoolFormsFlag, so every
 * page result updates the flag.
 */
package app.navigation

import androidx.lifecycle.LiveDataScope
import app.paging.PagedFetcher
import com.branelor.app.main.menu.sections.SectionsMenuViewModel

suspend fun loadSections(model: SectionsMenuViewModel, state: LiveDataScope<Boolean>) {
    val flow =
        PagedFetcher(model.formsRepository, 1, 1, "").flow
    flow.collect {
        loadSchoolFormsFlag(model, state, it)
    }
}
