package app.badges

import a3.q_2
import a3.z_2
import app.graphql.ResponseFieldFactory

/**
 * Root of the user badges query result; userBadges is null when the server returns no object.
 */
data class GetUserBadgesData(
    val userBadges: GetUserBadges?,
) : q_2 {
    override fun toString(): String = "Data(getUserBadges=$userBadges)"

    companion object {
        /**
         * Both arguments are bound to query variables, so their names must match those written by
         * BadgeInputMarshaller.
         */
        val RESPONSE_FIELDS: Array<z_2> = arrayOf(
            ResponseFieldFactory.createObjectField("getUserBadges", "getUserBadges", mapOf(
                "user_id" to mapOf(
                    "kind" to "Variable",
                    "variableName" to "user_id"
                ),
                "client_id" to mapOf(
                    "kind" to "Variable",
                    "variableName" to "client_id"
                )
            ))
        )
    }
}
