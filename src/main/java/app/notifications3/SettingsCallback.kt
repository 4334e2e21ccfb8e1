/*
 * Routes values from the settings screen's observers and pickers into SettingsFragment, with
 * option choosing the handler: loading state, default school, school list or language. The helper
 * methods branch on option again, so for one option a value is only displayed and for another it
 * is saved.
 */
package app.notifications3

import com.branelor.media.settings.ui.SettingsFragment
import app.support.AppHelper
import app.home.sections.IdentifiedName as IdName
import app.home.sections.Language

class SettingsCallback(private val fragment: SettingsFragment, private val option: Int) : Function1<Any?, Unit> {

    override fun invoke(o: Any?) {
        when (option) {
            0 -> {
                // True disables both cards while loading. The instruction dialog is shown on every
                // call until the configure_settings_seen preference is true.
                val isLoading = o as Boolean
                with(fragment.binding) {
                    notificationsCard.isClickable = !isLoading
                    organizationsCard.isClickable = !isLoading
                    if (!fragment.settingsViewModel.sharedPreferencesManager.sharedPreferences.getBoolean("configure_settings_seen", false)) {
                        AppHelper.showInstructionDialog(
                            fragment.parentFragmentManager,
                            fragment.getString(com.branelor.sanardo.R.string.configure_settings),
                            fragment.getString(com.branelor.sanardo.R.string.customize_settings_message),
                            androidx.lifecycle.j_2(27, fragment),
                        )
                    }
                }
            }

            1 -> onItemSelected(o as IdName?)

            2 -> onSchoolsChanged(o as List<IdName>)

            3 -> onItemSelected(o as IdName?)

            4 -> {
                val language = o as Language
                fragment.settingsViewModel.handleAction(UpdateLanguageAction(language))
            }

            else -> onSchoolsChanged(o as List<IdName>)
        }
    }

    fun onSchoolsChanged(list: List<IdName>) {
        when (option) {
            // Option 2 only shows the school count as a plural string. Other options save the list
            // and close the picker once the update job completes.
            2 -> fragment.binding.organizationsCountText.text = fragment.resources.getQuantityString(
                com.branelor.sanardo.R.plurals.school_count,
                list.size,
                list.size,
            )

            else -> fragment.settingsViewModel.updateSchools(list).invokeOnCompletion { fragment.closePicker() }
        }
    }

    fun onItemSelected(item: IdName?) {
        when (option) {
            // Option 1 only updates the label, and a null item clears it.
            1 -> fragment.binding.defaultSchoolValue.text = item?.name
            // The default school is stored; the next start opens it (SchoolSelectCoroutine).
            else -> {
                // Option 3 needs a non-null item and closes the picker after saving it.
                fragment.settingsViewModel.organizationRepository.setDefaultSchool(item!!.id)
                fragment.closePicker()
            }
        }
    }
}
