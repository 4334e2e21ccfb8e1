/*
 * Holds settings state, with hand-written equals, hashCode and toString; toString leaves out
 * isMessagesVisible.
 */
package app.notifications3

import app.home.sections.Language

data class SettingsState(
    val isLoading: Boolean,
    val currentLanguage: Language?,
    val languages: List<Language>?,
    val isMessagesVisible: Boolean = false
) {
    override fun toString(): String =
        "State(isLoading=$isLoading, currentLanguage=$currentLanguage, languages=$languages)"

    override fun equals(other: Any?): Boolean = 
        if (this === other) true
        else if (other !is SettingsState) false
        else isLoading == other.isLoading && currentLanguage == other.currentLanguage && languages == other.languages && isMessagesVisible == other.isMessagesVisible

    /**
     * Uses only isLoading, currentLanguage and languages, so states that are equal under equals
     * always hash alike; isLoading true with both nulls gives 31 * (31 * 1 + 0) + 0 = 961.
     */
    override fun hashCode(): Int =
        31 * (31 * (if (isLoading) 1 else 0) + (if (currentLanguage != null) currentLanguage.hashCode() else 0)) +
                if (languages != null) languages.hashCode() else 0
}
