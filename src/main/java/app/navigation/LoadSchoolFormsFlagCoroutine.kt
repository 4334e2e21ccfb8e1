/*
 * Turns one forms-page load result into the school-forms flag: a success stores the menu-visible
 * forms on the view model, then emits and persists whether the page held any forms; every other
 * result emits and persists false.
 */
package app.navigation

import androidx.lifecycle.LiveDataScope
import app.core.Resource2
import app.core.SuccessResource
import com.branelor.app.main.menu.sections.SectionsMenuViewModel
import forms.FormsPage

suspend fun loadSchoolFormsFlag(
    model: SectionsMenuViewModel,
    state: LiveDataScope<Boolean>,
    schoolFormsResource: Resource2<*>
) {
    when (schoolFormsResource) {
        is SuccessResource<*> -> {
            val formsV2Data = schoolFormsResource.data as FormsPage
            model.items =
                formsV2Data.forms.filter { f -> f.schoolAppMenuVisibility == true }
            // Counts all forms, not only the visible ones, so the flag can be true while items is
            // empty.
            state.emit(formsV2Data.forms.isNotEmpty())
            model.sharedPreferencesManager.setBoolean(
                "school_has_forms_data",
                (formsV2Data.forms.isNotEmpty())
            )
        }

        else -> {
            state.emit(false)
            model.sharedPreferencesManager.setBoolean("school_has_forms_data", false)
        }
    }
}
