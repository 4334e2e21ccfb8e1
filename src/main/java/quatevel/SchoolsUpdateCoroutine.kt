/*
 * Suspend block that passes a school list to the repository's updateSchools and suspends until
 * that call returns.
 */
package quatevel

import com.branelor.app.main.menu.schools.QuateVelViewModel
import dining.DiningSubtitle

class SchoolsUpdateCoroutine(
    private val viewModel: QuateVelViewModel
) : suspend (List<DiningSubtitle>) -> Unit {

    override suspend fun invoke(schoolsList: List<DiningSubtitle>) {
        viewModel.repository.updateSchools(schoolsList)
    }
}
