/*
 * Replaces the value of the organization repository's schools flow with the given list of schools.
 */
package app.notifications3

import com.branelor.media.settings.ui.NotificationsViewModel
import dining.DiningSubtitle

class SchoolsUpdater(private val viewModel: NotificationsViewModel) {
    suspend fun update(schools: List<DiningSubtitle>) {
        viewModel.organizationRepository.schoolsFlow().value = schools
    }
}
