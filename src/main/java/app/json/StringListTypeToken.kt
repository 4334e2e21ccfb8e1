/*
 * Subclassing TypeToken keeps the List<String> element type available to Gson at runtime.
 */
package app.json

import com.google.gson.reflect.TypeToken

class StringListTypeToken : TypeToken<List<String>>()
