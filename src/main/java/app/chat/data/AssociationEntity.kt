package app.chat.data

import androidx.annotation.Keep

/**
 * Association data model attached to a message.
 */
@Keep
data class AssociationEntity(
    val id: String,
    val title: String,
    val type: String
)
