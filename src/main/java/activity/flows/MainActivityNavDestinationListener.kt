/*
 * Keeps the activity in step with navigation on each destination change. The content layout is
 * shown only for destinations in allDestinations. The view model gets FIRST_ACTION on the login
 * screen and SECOND_ACTION everywhere else, and reaching settings pops one fragment.
 */
package activity.flows

import android.os.Bundle
import android.view.View
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import com.branelor.app.main.activity.MainActivity
import com.branelor.sanardo.R

class MainActivityNavDestinationListener(private val activity: MainActivity) :
    NavController.OnDestinationChangedListener {
    override fun onDestinationChanged(
        controller: NavController,
        destination: NavDestination,
        arguments: Bundle?
    ) {
        activity.binding.contentLayout.visibility =
            if (activity.allDestinations.contains(destination.id)) View.VISIBLE else View.GONE

        if (destination.id == R.id.loginFragment) {
            activity.viewModel.updateActionTypes(ViewClickActions.FIRST_ACTION)
        } else
            activity.viewModel.updateActionTypes(ViewClickActions.SECOND_ACTION)

        if (destination.id == R.id.settingsFragment) {
            activity.popFragment()
        }
    }
}
