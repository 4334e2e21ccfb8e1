/*
 * Holds translated text with its language; toString keeps the default data-class format.
 */
package app.translation

data class Translation(
    val content: String,
    val language: String
) {
    override fun toString(): String {
        return "Translation(content=$content, language=$language)"
    }
}
