package school

import app.school.SchoolLabelProvider
import com.branelor.app.main.menu.schools.QuateVelViewModel
import com.branelor.sanardo.R
import kotlinx.coroutines.CoroutineScope

/**
 * Follows the selected school's name for its schools (its app button text): a non-empty name
 * replaces the schools label in every menu text; an empty one leaves the texts as they are.
 */
class SchoolsLabelsCoroutine(
    private val viewModel: QuateVelViewModel,
    private val provider: SchoolLabelProvider
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.repository.selectedSchoolName.collect { schoolsLabel ->
            if (schoolsLabel.isNotEmpty()) {
                val context = provider.context
                val mySchools = String.format(context.getString(R.string.my_schools_template), schoolsLabel)
                viewModel._schoolsLabel.value = schoolsLabel
                viewModel._mySchoolsTitle.value = mySchools
                viewModel._seeMySchoolsText.value = QuateVelViewModel.formatString(context.getString(R.string.see_my_schools), mySchools)
                viewModel._seeAllSchoolsText.value = QuateVelViewModel.formatString(context.getString(R.string.see_all_schools), schoolsLabel)
                viewModel._selectYourSchoolsText.value = QuateVelViewModel.formatString(context.getString(R.string.select_your_schools), schoolsLabel)
                viewModel._customizeMenuText.value =
                    QuateVelViewModel.formatString(context.getString(R.string.customize_the_menu_by_choosing_the_schools), schoolsLabel)
            }
        }
    }
}
