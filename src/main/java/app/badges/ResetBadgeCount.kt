package app.badges

import a3.z_2
import app.support.b_2

/**
 * One badge record returned by the reset mutation; badges is untyped and may be null.
 */
class ResetBadgeCount(
    val typename: String,
    val badgeType: String,
    val classId: String,
    val badges: Any?,
    val clientId: String,
    val userId: String
) {

    /**
     * Null badges hashes as 0; the field order here differs from equals, which is harmless because
     * both use the same six fields.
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
        @JvmField
        val RESPONSE_FIELDS: Array<z_2> = arrayOf(
            b_2.G0("__typename", "__typename", false),
            b_2.G0("badge_type", "badge_type", false),
            b_2.E0(),
            b_2.G0("class_id", "class_id", false),
            b_2.G0("client_id", "client_id", false),
            b_2.G0("user_id", "user_id", false)
        )

    }

}
