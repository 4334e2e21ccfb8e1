/*
 * Gson reads a class's JSON into these three shapes: the class itself, each of its color codes and
 * its translated description. Every field is nullable, so a key the response leaves out comes
 * through as null instead of failing the parse.
 */
package com.branelor.rooms.class_info.provider.data.remote.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** A class as GET v1/classes/[class_id] answers it. */
@Keep
data class ClassInfoContentDTO(
    @SerializedName("id")
    val id: String?,
    @SerializedName("className")
    val className: String?,
    @SerializedName("buildingId")
    val buildingId: String?,
    @SerializedName("description")
    val description: String?,
    @SerializedName("colorCodes")
    val colorCodes: List<ColorCodeDTO>?,
    @SerializedName("published")
    val published: Boolean?,
    @SerializedName("owner")
    val owner: TeachersResponseDTO?,
    @SerializedName("createdAt")
    val createdAt: String?,
    @SerializedName("updatedAt")
    val updatedAt: String?,
    @SerializedName("archivedAt")
    val archivedAt: String?,
    @SerializedName("translatedContent")
    val translatedContentDTO: TranslatedContentDTO?,
)

@Keep
data class ColorCodeDTO(
    @SerializedName("code")
    val code: String?,
    @SerializedName("selected")
    val selected: Boolean?,
)

/**
 * This is not the streams package's TranslatedContentDTO, which has name and instructions. This
 * one carries only the description.
 */
@Keep
data class TranslatedContentDTO(
    @SerializedName("description")
    val description: String?,
)
