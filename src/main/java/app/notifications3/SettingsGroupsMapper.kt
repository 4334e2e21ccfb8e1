/*
 * Serves LiveData mappings for the settings view model, chosen by kind: 0 posts a record's device
 * id as an action event, 1 maps schools to a name lookup for an id, others build the grouped
 * notification list.
 */
package app.notifications3

import androidx.lifecycle.map
import app.home.sections.Notification2
import app.notifications.record.DeviceNotificationRecord
import com.branelor.media.settings.ui.SettingsViewModel
import dining.DiningSubtitle

class SettingsGroupsMapper(
    private val model: SettingsViewModel,
    private val kind: Int
) : Function1<Any?, Any?> {
    override fun invoke(input: Any?): Any? {
        when (kind) {
            0 -> {
                val response = input as DeviceNotificationRecord?
                model.actionEvents.postValue(response?.deviceId)
                // Kind 0 acts only through postValue, and a null record posts null.
                return Unit
            }
            1 -> {
                val id = (input as Number).toLong()
                return model.schoolsLiveData.map(SchoolNameLookup(model, id))
            }
            else -> {
                // Groups are listed under a header entry for the school they belong to
                val notifications = input as List<Notification2>
                val result = ArrayList<Any?>()
                // If schools are not loaded yet, an empty list is returned whatever groups
                // arrived.
                val schools = model.schoolsLiveData.value as List<DiningSubtitle>?
                if (schools != null) {
                    val sortedSchools = schools.sortedWith(ComparatorImpl(12))
                    for (school in sortedSchools) {
                        val schoolGroups = ArrayList<Notification2>()
                        for (n in notifications) {
                            if (n.orgId == school.id) schoolGroups.add(n)
                        }
                        // Schools without groups get no header and unmatched groups are dropped:
                        // with schools A and B and groups only under B, the list is B's header
                        // then its groups.
                        val filtered = if (schoolGroups.isEmpty()) null else schoolGroups
                        if (filtered != null) {
                            result.add(Notification2(school.name, school.id))
                            result.addAll(filtered)
                        }
                    }
                }
                return result
            }
        }
    }
}
