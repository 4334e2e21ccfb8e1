/*
 * Builds the data object of one of two Apollo badge operations from a ResponseReader. Each field
 * is read by the descriptor at its index in that class's RESPONSE_FIELDS. The type fixed at
 * construction picks the operation, and the result is cast unchecked to T. T must therefore be
 * GetUserBadgesData for type 0 and ResetBadgeCountData for any other value, or the caller fails
 * with ClassCastException.
 */
package mappers

import app.badges.GetUserBadges
import app.badges.GetUserBadgesData
import app.badges.ResetBadgeCount
import app.badges.ResetBadgeCountData
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Reads a badge operation's data by its RESPONSE_FIELDS: type 0 the user badges query, any other
 * value the reset mutation. A null non-optional field throws NullPointerException.
 */
class BadgeResponseMapper<T>(private val type: Int) : ResponseFieldMapper<T> {
    /**
     * The unchecked cast is the final as T, which the compiler cannot verify against the type
     * chosen at runtime.
     */
    @Suppress("UNCHECKED_CAST")
    override fun map(responseReader: ResponseReader): T = when (type) {
        // readObject hands its block a reader scoped to the nested object. In the query, only
        // classId and totalBadges may be null. The badges field must be declared as a
        // CustomTypeField, or the cast fails.
        0 -> GetUserBadgesData(
            responseReader.readObject(GetUserBadgesData.RESPONSE_FIELDS[0]) { reader ->
                GetUserBadges(
                    typename = reader.readString(GetUserBadges.RESPONSE_FIELDS[0])!!,
                    badges = reader.readCustomType<Any>(GetUserBadges.RESPONSE_FIELDS[1] as ResponseField.CustomTypeField),
                    classId = reader.readString(GetUserBadges.RESPONSE_FIELDS[2]),
                    clientId = reader.readString(GetUserBadges.RESPONSE_FIELDS[3])!!,
                    totalBadges = reader.readInt(GetUserBadges.RESPONSE_FIELDS[4]),
                    userId = reader.readString(GetUserBadges.RESPONSE_FIELDS[5])!!,
                )
            },
        )
        else -> ResetBadgeCountData(
            responseReader.readObject(ResetBadgeCountData.RESPONSE_FIELDS[0]) { reader ->
                ResetBadgeCount(
                    typename = reader.readString(ResetBadgeCount.RESPONSE_FIELDS[0])!!,
                    badgeType = reader.readString(ResetBadgeCount.RESPONSE_FIELDS[1])!!,
                    badges = reader.readCustomType<Any>(ResetBadgeCount.RESPONSE_FIELDS[2] as ResponseField.CustomTypeField),
                    classId = reader.readString(ResetBadgeCount.RESPONSE_FIELDS[3])!!,
                    clientId = reader.readString(ResetBadgeCount.RESPONSE_FIELDS[4])!!,
                    userId = reader.readString(ResetBadgeCount.RESPONSE_FIELDS[5])!!,
                )
            },
        )
    } as T
}
