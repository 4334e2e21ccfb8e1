/*
 * Handles clicks on the messages notifications screen. Option 0 navigates up, and any other option
 * sends the view model a navigation to the time zone list. That navigation carries the current
 * search query, and the time zone list selects the zone whose name matches it.
 */
package app.notifications3

import android.view.View
import androidx.navigation.fragment.findNavController
import com.branelor.media.settings.ui.MessagesNotificationsFragment

/**
 * Click listener for the back button and the time zone selector
 */
class MessagesClickListener(private val fragment: MessagesNotificationsFragment, private val option: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        when (option) {
            0 -> fragment.findNavController().navigateUp()
            else -> {
                val viewModel = fragment.viewModel
                val timeZone = viewModel.searchQuery.value
                viewModel.navigate(ActionMessagesToTimezoneList(timeZone))
            }
        }
    }
}
