/*
 * Turns a JSON array text into a list of strings, returning an empty list when parsing throws.
 */
package app.json

import com.google.gson.Gson

class StringListParser {
    private val gson = Gson()

    fun parseStringList(value: String): List<String> {
        return try {
            gson.fromJson(value, StringListTypeToken().type)
        } catch (e: Exception) {
            emptyList()
        }
    }
}
