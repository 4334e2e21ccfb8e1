/*
 * Gson model of one menu: breakfast, lunch and dinner text, plus its date, month, weekday and day
 * of month as strings. @Parcelize makes it Parcelable for bundles; every field is nullable, and id
 * defaults to 0.
 */
package com.branelor.media.dining.provider.repository.remote.models

import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class MenuResponse(
    @SerializedName("id")
    var id: Long? = 0,
    @SerializedName("name")
    var name: String? = null,
    @SerializedName("breakfast")
    var breakfast: String? = null,
    @SerializedName("lunch")
    var lunch: String? = null,
    @SerializedName("dinner")
    var dinner: String? = null,
    @SerializedName("date")
    var date: String? = null,
    @SerializedName("month")
    var month: String? = null,
    @SerializedName("dayOfWeek")
    var dayOfWeek: String? = null,
    @SerializedName("dayOfMonth")
    var dayOfMonth: String? = null
) : Parcelable
