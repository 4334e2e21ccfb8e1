package app.chat.dao

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import ward.Ward

/** The chat database's type converters: a thread's wards are stored as JSON text. */
class ChatConverters {
    val gson = Gson()

    /** No stored wards (null) reads as none. */
    fun fromString(value: String?): List<Ward> =
        gson.fromJson<List<Ward>>(value, object : TypeToken<List<Ward>>() {}.type) ?: emptyList()
}
