/*
 * Gson shapes for a notes response, nested as response, note and author. Every property is
 * nullable, so missing keys become null. @Keep keeps these classes and their fields through code
 * shrinking.
 */
package com.branelor.pbis.provider.data.remote.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** The behavior notes teachers wrote about a student. */
@Keep
data class NotesResponseDTO(@SerializedName("notes") val notes: List<NoteDTO>?)

@Keep
data class NoteDTO(
    @SerializedName("id") val id: String?,
    @SerializedName("title") val title: String?,
    @SerializedName("author") val author: NoteAuthorDTO?,
    @SerializedName("body") val body: String?,
    @SerializedName("createdAt") val createdAt: String?,
    @SerializedName("translated") val translated: Boolean?,
)

/**
 * Only the author's id has a default value, so name must be passed to the constructor.
 */
@Keep
data class NoteAuthorDTO(@SerializedName("name") val name: String?, @SerializedName("id") val id: String? = null)
