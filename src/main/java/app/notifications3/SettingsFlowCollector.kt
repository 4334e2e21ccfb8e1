/*
 * Applies settings flow values to SettingsFragment. Option 0 casts each value to a language change
 * effect, switches the app locale, shows the name and closes the picker. Other options cast each
 * value to the settings state and only refresh the shown language name.
 */
package app.notifications3

import androidx.appcompat.app.AppCompatDelegate
import androidx.core.os.LocaleListCompat
import com.branelor.media.settings.ui.SettingsFragment
import kotlinx.coroutines.flow.FlowCollector

/**
 * Represents FlowCollector for SettingsFragment
 */
class SettingsFlowCollector(private val fragment: SettingsFragment, private val option: Int) : FlowCollector<Any> {
    override suspend fun emit(value: Any) {
        when (option) {
            0 -> {
                val effect = value as LanguageChangedEffect
                // The language code is parsed as a language tag list.
                val appLocale: LocaleListCompat = LocaleListCompat.forLanguageTags(effect.language.code)
                AppCompatDelegate.setApplicationLocales(appLocale)
                fragment.binding.defaultLanguageText.text = effect.language.name
                fragment.closePicker()
            }

            else -> {
                val state = value as SettingsState
                // A null current language shows empty text.
                fragment.binding.defaultLanguageText.text = state.currentLanguage?.name.orEmpty()
            }
        }
    }
}
