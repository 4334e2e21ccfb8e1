/*
 * Suspend block that derives a school's new selected state from the current mappedSchools value
 * and sends it to the repository through updateSchoolState.
 */
package quatevel

import com.branelor.app.main.menu.schools.QuateVelViewModel
import kotlinx.coroutines.CoroutineScope
import dining.DiningSubtitle

class SelectSchoolCoroutine(
    private val viewModel: QuateVelViewModel,
    private val school: DiningSubtitle
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val selectedSchool = school
        // A null list counts as empty, so no match is found and the school's state simply flips;
        // for example, a selected school sends false.
        val currentSchools = viewModel.mappedSchools.value as List<DiningSubtitle>?
        val filteredSchools = currentSchools?.filter { it.isSelected } ?: emptyList()
        val matchingSchool = filteredSchools.firstOrNull { it.id == selectedSchool.id }
        // A selected school that is the only selection keeps its state; otherwise it toggles
        val shouldActivate = if (matchingSchool.takeIf { com.bumptech.glide.d_2.R(it?.isSelected) } != null) {
            // When the list guard passes, the school's current state is sent back unchanged;
            // otherwise keepSelection is null and the state flips.
            val keepSelection = if (com.bumptech.glide.d_2.G(filteredSchools)) selectedSchool.isSelected else null
            keepSelection ?: !selectedSchool.isSelected
        } else {
            !selectedSchool.isSelected
        }
        viewModel.repository.updateSchoolState(selectedSchool.id, shouldActivate)
    }
}
