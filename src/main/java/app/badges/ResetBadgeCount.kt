/*
 * Holds the object returned by the resetBadgeCount mutation, with value-based equality, hashing
 * and a readable string. RESPONSE_FIELDS lists the six response fields in the order that
 * ResetBadgeCountData's marshaller indexes them, so entries must not be reordered without updating
 * those indexes.
 */
package app.badges

import app.graphql.ResponseFieldFactory
import com.apollographql.apollo.api.ResponseField

class ResetBadgeCount(
    val typename: String,
    val badgeType: String,
    val classId: String,
    val badges: Any?,
    val clientId: String,
    val userId: String
) {

    /**
     * Combines the fields in response-field order, not constructor order, and a null badges value
     * counts as 0. It uses the same six fields as equals.
     */
    override fun hashCode(): Int {
        var h = typename.hashCode()
        h = h * 31 + badgeType.hashCode()
        h = h * 31 + (badges?.hashCode() ?: 0)
        h = h * 31 + classId.hashCode()
        h = h * 31 + clientId.hashCode()
        h = h * 31 + userId.hashCode()
        return h
    }

    override fun toString(): String {
        return "ResetBadgeCount(__typename=$typename, badge_type=$badgeType, badges=$badges, class_id=$classId, client_id=$clientId, user_id=$userId)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is ResetBadgeCount) return false
        return typename == other.typename && badgeType == other.badgeType
                && badges == other.badges
                && classId == other.classId
                && clientId == other.clientId
                && userId == other.userId
    }

    companion object {
        /**
         * The third entry is cast to ResponseField.CustomTypeField when marshalling, so
         * createAwsJsonBadgesField must keep returning that type.
         */
        @JvmField
        val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
            ResponseFieldFactory.createStringField("__typename", "__typename", false),
            ResponseFieldFactory.createStringField("badge_type", "badge_type", false),
            ResponseFieldFactory.createAwsJsonBadgesField(),
            ResponseFieldFactory.createStringField("class_id", "class_id", false),
            ResponseFieldFactory.createStringField("client_id", "client_id", false),
            ResponseFieldFactory.createStringField("user_id", "user_id", false)
        )

    }

}
