/*
 * Turns a time zone list result into TimeZoneUI rows in the view model's timeZones state; only a
 * success result updates it.
 */
package app.notifications3

import com.branelor.auth.provider.repository.models.TimeZoneItem
import com.branelor.media.settings.ui.TimezoneListViewModel
import app.core.ErrorResource
import app.core.Resource2
import app.core.SuccessResource
import timezone.TimeZoneUI

class TimezoneListStateLambda(private val model: TimezoneListViewModel) {
    fun invokeSuspend(res: Resource2<*>) {
        if (res is SuccessResource) {
            // A null payload becomes an empty list, clearing any rows shown before.
            val list = res.data as List<TimeZoneItem>? ?: emptyList()
            model.timeZones.value = (list.map {
                TimeZoneUI(
                    it.name ?: "",
                    com.bumptech.glide.d_2.O(it.utcOffset),
                    com.bumptech.glide.d_2.R(it.canonicalName)
                )
            })
        }
        if (res is ErrorResource) {
            val data = res.data
        }
        if (res !is ErrorResource && res !is SuccessResource) {
            val data = res.data
        }
    }
}
