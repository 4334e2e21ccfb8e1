package app.dining

import com.google.gson.annotations.SerializedName

/** The dining section's disclaimer (meta.disclaimer of the menus), a title and the statement's address. */
data class DiningDisclaimer(
    @SerializedName("title") val title: String?,
    @SerializedName("url") val url: String?,
)
