/*
 * Compares the schools already selected with the requested selection. It tells the repository to
 * select only newly chosen schools and to unselect only those that were dropped.
 */
package app.notifications3

import com.branelor.media.settings.ui.SettingsViewModel
import app.home.sections.IdentifiedName

class SelectionUpdater(private val viewModel: SettingsViewModel, private val selectedItems: List<IdentifiedName>) {
    suspend fun update() {
        val previousSelection = (viewModel.schoolsLiveData.value ?: emptyList()).filter { it.isSelected }
        val allSchools = viewModel.schoolsLiveData.value ?: emptyList()
        // Matching is by id, so requested ids missing from the loaded schools are ignored; a null
        // list counts as empty.
        val currentSelection = allSchools.filter { school -> selectedItems.any { it.id == school.id } }
        currentSelection.filter { it !in previousSelection }.forEach { selectedItem ->
            viewModel.organizationRepository.updateSchoolState(selectedItem.id, true)
        }
        previousSelection.filter { it !in currentSelection }.forEach { unselectedItem ->
            viewModel.organizationRepository.updateSchoolState(unselectedItem.id, false)
        }
    }
}
