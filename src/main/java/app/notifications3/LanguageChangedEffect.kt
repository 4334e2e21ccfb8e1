package app.notifications3

import app.home.sections.Language

/** The settings screen's effect of a language change: the app's locale and the label take this language (SettingsFlowCollector 0). */
data class LanguageChangedEffect(
    val language: Language
)
