package app.badges

import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.internal.InputFieldMarshaller

/**
 * Variables of a badge operation: type 0 the user badges query, any other value the reset
 * mutation; written by BadgeInputMarshaller.
 */
class BadgeVariables(private val operation: Operation<*, *, *>, private val type: Int) : Operation.Variables() {
    override fun valueMap(): Map<String, Any?> = when (type) {
        0 -> (operation as GetUserBadgesQuery).let { mapOf("user_id" to it.userId, "client_id" to it.clientId) }
        else -> (operation as ResetBadgeCountMutation).let {
            mapOf("user_id" to it.userId, "client_id" to it.clientId, "class_id" to it.classId, "badge_type" to it.badgeType)
        }
    }

    override fun marshaller(): InputFieldMarshaller = BadgeInputMarshaller(operation, type)
}
