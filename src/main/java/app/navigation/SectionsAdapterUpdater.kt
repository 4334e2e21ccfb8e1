/*
 * Turns either a school or a combined UI state into a section list and submits it to the
 * fragment's adapter. Mode 0 reads the forms flag from shared preferences, which
 * loadSchoolFormsFlag writes. When that flag is false, it drops the sections whose formsLink
 * equals the forms marker. Other modes take the flag from SectionsUiState and drop FORMSV2
 * sections when it is false. They then append one FORMSV2_DETAIL entry for each form.
 */
package app.navigation

import com.branelor.app.main.menu.sections.SectionsMenuFragment
import dining.DiningSubtitle
import dining.DiningTitle
import feed.FeedItemType

// mode 0 receives the current school, any other mode receives a SectionsUiState
class SectionsAdapterUpdater(private val fragment: SectionsMenuFragment, private val mode: Int) :
    (Any?) -> Unit {

    override fun invoke(it: Any?) {
        when (mode) {
            0 -> {
                // The cast throws if mode 0 is given anything but a DiningSubtitle.
                val school = it as DiningSubtitle
                val schoolSections = school.sections
                val hasFormsData =
                    fragment.viewModel.sharedPreferencesManager.sharedPreferences.getBoolean("school_has_forms_data", false)
                fragment.adapter.submitList(
                    if (hasFormsData) {
                        schoolSections
                    } else {
                        schoolSections.filter { section -> section.formsLink != "FORMS SECTION" }
                    }
                )
            }

            else -> {
                // A null state submits nothing, so the adapter keeps its previous list.
                val uiState = it as SectionsUiState?
                if (uiState != null) {
                    val hasFormsData = uiState.hasFormsData
                    val schoolSections = uiState.currentSchool.sections
                    val sections = if (hasFormsData) {
                        schoolSections
                    } else {
                        schoolSections.filter { section -> section.type != FeedItemType.FORMSV2 }
                    }
                    // Copied to a mutable list so form entries can be appended after the school's
                    // own sections.
                    val tempSections = sections.toMutableList()
                    val forms = uiState.forms
                    if (!forms.isNullOrEmpty()) {
                        forms.forEach {
                            tempSections.add(
                                DiningTitle(
                                    id = it.id.toLong(),
                                    name = it.name.toString(),
                                    icon = it.iconUrl
                                        ?: "forms_v2",
                                    type = FeedItemType.FORMSV2_DETAIL
                                )
                            )
                        }
                    }
                    fragment.adapter.submitList(tempSections)
                }
            }
        }
    }
}
