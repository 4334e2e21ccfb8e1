/*
 * Handles clicks on the settings screen, with option choosing the action. The actions are going
 * back, clearing cached data, opening pickers for language, default organization or the school
 * list, and opening the terms of use or privacy policy page in the web view graph. Picker results
 * come back through SettingsCallback with options 4, 3 and 5, and that callback applies them.
 */
package app.notifications3

import android.view.View
import androidx.core.os.bundleOf
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import com.branelor.media.settings.ui.SettingsFragment
import com.branelor.sanardo.R
import com.branelor.selectionbottomdialog.SelectionBottomSheetDialog
import app.home.sections.IdentifiedName as IdName

class SettingsClickListener(private val fragment: SettingsFragment, private val option: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (option) {
            0 -> fragment.findNavController().popBackStack()
            1 -> fragment.settingsViewModel.run {
                // The cache clear gets the view model's scope, and both stores are cleared
                // directly after it.
                cacheManager.clear(viewModelScope)
                contentStore.clear()
                filterStore.clear()
            }
            2 -> {
                // The picker opens only when the state already holds a language list; otherwise
                // the click does nothing. The preselection is every entry whose name equals the
                // current language's name.
                fragment.settingsViewModel.outputFlow.value.languages?.toTypedArray()?.let { languagesList ->
                    val currentLanguage = fragment.settingsViewModel.outputFlow.value.currentLanguage
                    SelectionBottomSheetDialog.show(
                        fragment.parentFragmentManager,
                        fragment.resources.getString(com.branelor.sanardo.R.string.settings_default_language),
                        languagesList,
                        languagesList.filter { it.name == currentLanguage?.name }.toTypedArray(),
                        false,
                        true,
                        true,
                        callback = SettingsCallback(fragment, 4),
                    )
                }
            }

            // With no default school set, a placeholder IdName with an empty name and id 0 is
            // passed as the selection.
            3 -> SelectionBottomSheetDialog.show(
                fragment.parentFragmentManager,
                fragment.resources.getString(com.branelor.sanardo.R.string.settings_default_organization),
                fragment.settingsViewModel.mapSchoolsToArray(fragment.settingsViewModel.schoolsLiveData),
                arrayOf(fragment.settingsViewModel.currentDefaultSchool.value ?: IdName("", 0L)),
                true,
                true,
                callback = SettingsCallback(fragment, 3),
            )

            4 -> {
                // The title falls back to the my schools string when schoolsTitle is null or
                // empty. The current school titles are the preselection, and the multiple
                // selection goes to option 5, which saves the list.
                SelectionBottomSheetDialog.show(
                    fragment.parentFragmentManager,
                    fragment.settingsViewModel.schoolsTitle.value?.takeIf { it.isNotEmpty() }
                        ?: fragment.resources.getString(com.branelor.sanardo.R.string.my_schools_title),
                    fragment.settingsViewModel.mapSchoolsToArray(fragment.settingsViewModel.schoolsLiveData),
                    fragment.settingsViewModel.mapSchoolsToArray(fragment.settingsViewModel.schoolTitlesLiveData),
                    true,
                    false,
                    multipleCallback = SettingsCallback(fragment, 5),
                )
            }

            5 -> {
                val termsOfUseUrl = fragment.resources.getString(R.string.terms_of_use_url)
                val title = fragment.resources.getString(R.string.settings_terms_of_use)
                // Both legal pages use the same web view graph and differ only in the url and
                // title passed in the bundle.
                fragment.findNavController().navigate(R.id.webview_fragment_nav_graph, bundleOf("url" to termsOfUseUrl, "title" to title), null, null)
            }

            else -> {
                val privacyPolicyUrl = fragment.resources.getString(R.string.privacy_policy_url)
                val title = fragment.resources.getString(R.string.privacy_policy_title)
                fragment.findNavController().navigate(
                    R.id.webview_fragment_nav_graph,
                    bundleOf("url" to privacyPolicyUrl, "title" to title),
                    null,
                    null
                )
            }
        }
    }
}
