package app.badges

import a3.e0_2
import a3.p_2
import hs.i_2
import mappers.BadgeResponseMapper
import sh.g1_2
import tm.c1_2

/**
 * Mutation clearing a badge count for one user, client, class and badge type; all four arguments
 * are required.
 */
class ResetBadgeCountMutation(
    val userId: String,
    val clientId: String,
    val classId: String,
    val badgeType: String
) : p_2<ResetBadgeCountData, ResetBadgeCountData, BadgeVariables> {

    /**
     * Transient so the variables holder, which references this mutation, is left out of Java
     * serialization.
     */
    @Transient
    private val variables = BadgeVariables(this, 1)

    companion object {
        // The variable names declared here are the ones ResetBadgeCountData.RESPONSE_FIELDS refers
        // to; renaming one requires renaming both.
        val QUERY_DOCUMENT: String = c1_2.n(
            "mutation resetBadgeCount(\$user_id: String!, \$client_id: String!, \$class_id: String!, \$badge_type: String!) {\n" +
                "  resetBadgeCount(input: {user_id: \$user_id, client_id: \$client_id, class_id: \$class_id, badge_type: \$badge_type}) {\n" +
                "    __typename\n" +
                "    badge_type\n" +
                "    badges\n" +
                "    class_id\n" +
                "    client_id\n" +
                "    user_id\n" +
                "  }\n" +
                "}"
        )
        // Index 1 distinguishes this operation from the badge query, which uses 0 for the same
        // helper types.
        val OPERATION_NAME = BadgeOperationName(1)
    }

    override fun a(): String {
        return "aeb5ede2fddac22224bc477b01632786cf812349d86cd68400b3fb99b038b39f"
    }

    override fun name(): BadgeOperationName {
        return OPERATION_NAME
    }

    override fun d(): String {
        return QUERY_DOCUMENT
    }

    override fun e(data: ResetBadgeCountData?): ResetBadgeCountData? {
        return data
    }

    override fun b(): BadgeResponseMapper {
        // Mapper variant 1 pairs with this mutation's response shape; the query uses 0.
        return BadgeResponseMapper(1)
    }

    override fun f(): BadgeVariables {
        return variables
    }

    override fun c(
        withoutAutoPersistedQueries: Boolean,
        withDefaultValues: Boolean,
        scalarTypeAdapters: e0_2
    ): i_2 {
        return g1_2.h(this, scalarTypeAdapters, withoutAutoPersistedQueries, withDefaultValues)
    }

    /**
     * Combines the four constructor fields that equals compares, in the same order.
     */
    override fun hashCode(): Int {
        var h = userId.hashCode()
        h = h * 31 + clientId.hashCode()
        h = h * 31 + classId.hashCode()
        h = h * 31 + badgeType.hashCode()
        return h
    }

    override fun toString(): String {
        return "ResetBadgeCountMutation(user_id=$userId, client_id=$clientId, class_id=$classId, badge_type=$badgeType)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is ResetBadgeCountMutation) return false
        return userId == other.userId && clientId == other.clientId
                && classId == other.classId
                && badgeType == other.badgeType
    }
}
