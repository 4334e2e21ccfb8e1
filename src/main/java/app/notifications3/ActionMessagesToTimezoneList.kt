/*
 * Navigation action to the timezone list screen carrying the current time zone; its "timeZone"
 * bundle key must match the one TimezoneListFragmentArgs.fromBundle reads back, or the destination
 * throws.
 */
package app.notifications3

import android.os.Bundle
import androidx.navigation.NavDirections
import com.branelor.sanardo.R

data class ActionMessagesToTimezoneList(
    val timeZone: String
) : NavDirections {
    override val arguments: Bundle get() {
        val result = Bundle()
        result.putString("timeZone", this.timeZone)
        return result
    }

    override val actionId: Int get() = R.id.action_messagesNotificationsFragment_to_timezoneListFragment

    override fun toString(): String =
        "ActionMessagesNotificationsFragmentToTimezoneListFragment(timeZone=" + timeZone + ")"
}
