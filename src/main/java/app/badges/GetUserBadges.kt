/*
 * Holds one getUserBadges result and lists its six response fields in the order
 * GetUserBadgesData's marshaller reads them.
 */
package app.badges

import com.apollographql.apollo.api.ResponseField
import app.graphql.ResponseFieldFactory

data class GetUserBadges(
    val typename: String,
    val badges: Any?,
    val classId: String?,
    val clientId: String,
    val totalBadges: Int?,
    val userId: String,
) {
    /**
     * Prints the wire field names, such as class_id, rather than the property names.
     */
    override fun toString(): String =
        "GetUserBadges(__typename=$typename, badges=$badges, class_id=$classId, client_id=$clientId, " +
            "total_badges=$totalBadges, user_id=$userId)"

    companion object {
        /**
         * Order matters because GetUserBadgesData's marshaller reads these by index. Index 1 must
         * stay the badges field that it casts to a custom-type field, and index 4 must stay the
         * Int field.
         */
        val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
            ResponseFieldFactory.createStringField("__typename", "__typename", false),
            ResponseFieldFactory.createAwsJsonBadgesField(),
            ResponseFieldFactory.createStringField("class_id", "class_id", true),
            ResponseFieldFactory.createStringField("client_id", "client_id", false),
            ResponseField.forInt("total_badges", "total_badges", emptyMap(), true, emptyList()),
            ResponseFieldFactory.createStringField("user_id", "user_id", false),
        )
    }
}
