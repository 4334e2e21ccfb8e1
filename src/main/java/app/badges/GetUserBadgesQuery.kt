package app.badges

import a3.e0_2
import a3.u_2
import hs.i_2
import mappers.BadgeResponseMapper
import sh.g1_2
import tm.c1_2

/**
 * Query for a user's badges in one client; equality and hash depend only on userId and clientId,
 * so two instances with the same pair are interchangeable.
 */
class GetUserBadgesQuery(
    val userId: String,
    val clientId: String
) : u_2<GetUserBadgesData, GetUserBadgesData, BadgeVariables> {

    /**
     * Transient so the variables holder, which keeps a reference back to this query, is left out
     * of Java serialization.
     */
    @Transient
    private val variables = BadgeVariables(this, 0)

    companion object {
        // The operation text must stay in step with the hash returned by a(); editing one without
        // the other makes them disagree.
        val QUERY_DOCUMENT: String = c1_2.n(
            "query getUserBadgesQuery(\$user_id: String!, \$client_id: String!) {\n" +
                "  getUserBadges(user_id: \$user_id, client_id: \$client_id) {\n" +
                "    __typename\n" +
                "    badges\n" +
                "    class_id\n" +
                "    client_id\n" +
                "    total_badges\n" +
                "    user_id\n" +
                "  }\n" +
                "}"
        )
        val OPERATION_NAME = BadgeOperationName(0)
    }

    override fun a(): String {
        return "a95e5a60ed6ace61a7062d6a3a93ba63c8ee9c31f6e239892ec0ef18e12696cc"
    }

    override fun name(): BadgeOperationName {
        return OPERATION_NAME
    }

    override fun d(): String {
        return QUERY_DOCUMENT
    }

    /**
     * Returns the parsed data unchanged; no wrapping or conversion happens here.
     */
    override fun e(data: GetUserBadgesData?): GetUserBadgesData? {
        return data
    }

    override fun b(): BadgeResponseMapper {
        return BadgeResponseMapper(0)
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

    override fun toString(): String {
        return "GetUserBadgesQuery(user_id=$userId, client_id=$clientId)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is GetUserBadgesQuery) return false
        return userId == other.userId && clientId == other.clientId
    }

    override fun hashCode(): Int {
        // Standard 31-multiplier combination over the same two fields that equals compares.
        var h = userId.hashCode()
        h = h * 31 + clientId.hashCode()
        return h
    }
}
