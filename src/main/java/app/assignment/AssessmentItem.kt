/*
 * Sealed base for assessment list items, each with a string id and a translation flag.
 */
package app.assignment

sealed class AssessmentItem {
    abstract val id: String

    abstract val isTranslated: Boolean
}
