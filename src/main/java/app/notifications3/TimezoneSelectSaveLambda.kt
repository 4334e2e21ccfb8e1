/*
 * Applies a save-time-zone result: on success it stores the chosen zone in the repository, a null
 * one as an empty string, then calls onTimeZoneSaved; other results change nothing.
 */
package app.notifications3

import app.core.ErrorResource
import app.core.Resource2
import app.core.SuccessResource
import com.branelor.media.settings.ui.TimezoneListViewModel

class TimezoneSelectSaveLambda(
    private val model: TimezoneListViewModel,
    private val timeZone: String?
) {
    fun invokeSuspend(res: Resource2<*>) {
        if (res is SuccessResource) {
            res.data
            model.authRepository.timeZone.value = timeZone ?: ""
            model.onTimeZoneSaved()
        }
        if (res is ErrorResource) {
            res.data
        }
        if (res !is ErrorResource && res !is SuccessResource) {
            res.data
        }
    }
}
