/*
 * Carries a chosen language, which updateLanguage turns into an UpdateLanguageAction.
 */
package app.notifications3

import app.home.sections.Language

data class UpdateLanguageEvent(
    val language: Language
) {
    override fun toString(): String = "UpdateLanguage(language=$language)"
}
