/*
 * Loads the supported languages on the IO dispatcher and picks the one matching the app's first
 * configured locale. It then emits a new settings state that keeps the current loading flag.
 */
package app.notifications3

import androidx.appcompat.app.AppCompatDelegate
import com.branelor.media.settings.ui.SettingsViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.Locale

class LanguageSettingsLoader(private val viewModel: SettingsViewModel) {
    suspend fun load() {
        val selectedLanguage = AppCompatDelegate.getApplicationLocales()
        val languages = withContext(Dispatchers.IO) {
            viewModel.fetchSupportedLanguagesUseCase()
        }
        // With no app-level locale set, the device's default language is used. No match, or a null
        // language list, leaves the selected item null.
        val selectedLanguageCode = selectedLanguage.get(0)?.language
            ?: Locale.getDefault().language
        val selectedLanguageItem = languages?.firstOrNull { it.code == selectedLanguageCode }
        viewModel.inputFlow.emit(
            SettingsState(
                viewModel.outputFlow.value.isLoading,
                selectedLanguageItem,
                languages
            )
        )
    }
}
