/*
 * Wraps the event's language in an UpdateLanguageAction and emits it on viewModel.actions.
 */
package app.notifications3

import com.branelor.media.settings.ui.SettingsViewModel

suspend fun updateLanguage(viewModel: SettingsViewModel, language: UpdateLanguageEvent) {
    viewModel.actions.emit(UpdateLanguageAction(language.language))
}
