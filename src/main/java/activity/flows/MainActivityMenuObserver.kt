/*
 * Reacts to menu LiveData changes according to the menuIndex fixed at construction, without
 * reading the changed value. Index 0 reads the device's ANDROID_ID and, when it is not null, asks
 * the view model for its alias. Index 1 adds the sections menu, index 2 adds the PririLor
 * fragment, and any other index adds the classes menu. For every index except 0, each change adds
 * a new fragment instance.
 */
package activity.flows

import android.provider.Settings
import androidx.lifecycle.Observer
import com.branelor.app.tallera.ClassesMenuFragment
import com.branelor.app.main.activity.MainActivity
import com.branelor.app.main.activity.getAlias
import com.branelor.app.main.menu.sections.SectionsMenuFragment
import com.branelor.pririlor.PririLorFragment

class MainActivityMenuObserver(private val menuIndex: Int, private val activity: MainActivity) :
    Observer<Any> {
    override fun onChanged(value: Any) {
        when (menuIndex) {
            0 -> {
                val uuid: String? = Settings.Secure.getString(
                    activity.contentResolver,
                    Settings.Secure.ANDROID_ID
                )

                uuid?.let { it ->
                    activity.viewModel.getAlias(it)
                }
            }

            1 -> {
                activity.addFragment(SectionsMenuFragment())
            }

            2 -> {
                activity.addFragment(PririLorFragment())
            }

            else -> {

                activity.addFragment(ClassesMenuFragment())
            }
        }
    }
}
