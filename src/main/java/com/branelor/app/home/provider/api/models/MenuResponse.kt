/*
 * Holds one dining menu as Gson reads it from JSON. Each property is bound to its key by
 * @SerializedName and stays null when that key is absent.
 */
package com.branelor.app.home.provider.api.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class MenuResponse(

    @SerializedName("id")
    var id :  Long? = null,
    @SerializedName("name")
    var name : String? = null,
    @SerializedName("breakfast")
    var breakfast : String? = null,
    @SerializedName("lunch")
    var lunch : String? = null,
    @SerializedName("dinner")
    var dinner : String? = null,
    @SerializedName("date")
    var date : String? = null,
    @SerializedName("month")
    var month : String? = null,
    @SerializedName("dayOfWeek")
    var dayOfWeek: String? = null,
    @SerializedName("dayOfMonth")
    var dayOfMonth: String? = null
)
