/*
 * Parcelable holder for a single link URL, with a short string form.
 */
package app.attachments.upload

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Link2(val url: String) : Parcelable {
    override fun toString(): String = "Link(url=$url)"
}
