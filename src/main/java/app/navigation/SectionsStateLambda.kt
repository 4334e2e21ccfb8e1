/*
 * Rebuilds the combined sections UI state from the view model each time it is invoked. Both modes
 * need the current school and the periodicRefresh value, and they set null if either is missing.
 * Mode 0 leaves forms null, while other modes also pass model.items, which may itself be null.
 */
package app.navigation

import androidx.lifecycle.MediatorLiveData
import com.branelor.app.main.menu.sections.SectionsMenuViewModel
import com.branelor.media.forms_v2.provider.domain.models.FormV2

// mode 0 reacts to school changes, any other mode to forms flag changes
class SectionsStateLambda(
    private val liveData: MediatorLiveData<SectionsUiState?>,
    private val model: SectionsMenuViewModel,
    private val mode: Int,
) : (Any?) -> Unit {

    override fun invoke(it: Any?) {
        when {
            mode != 0 -> {
                val formsV2List: List<FormV2>? = model.items
                val school = model.organizationState.value
                val hasForms = model.periodicRefresh.value
                // liveData.value is set synchronously, so this must run on the main thread.
                liveData.value = if (school != null && hasForms != null) {
                    SectionsUiState(school, hasForms, formsV2List)
                } else if (school != null && hasForms != null && formsV2List != null) {
                    SectionsUiState(school, hasForms, formsV2List)
                } else null
            }

            else -> {
                val school = model.organizationState.value
                val hasForms = model.periodicRefresh.value
                liveData.value = if (school != null && hasForms != null) {
                    SectionsUiState(school, hasForms, null)
                } else null
            }
        }
    }
}
