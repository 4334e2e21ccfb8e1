/*
 * Carries a chosen language as the action that updateLanguage emits.
 */
package app.notifications3

import app.home.sections.Language

data class UpdateLanguageAction(
    val language: Language
) {
    override fun toString(): String = "UpdateLanguage(language=$language)"
}
