package app.badges

import a3.s_2
import app.optional.e_2
import d3.b_2

/**
 * Writes query variables: type 0 means GetUserBadgesQuery, any other value means
 * ResetBadgeCountMutation.
 */
class BadgeInputMarshaller(operation: s_2, type: Int) : e_2 {
    private val type: Int
    private val operation: s_2
    override fun a(inputFieldWriter: b_2) {
        when (type) {
            0 -> {
                // The cast fails if type does not match the operation passed in.
                val (userId, clientId) = operation as GetUserBadgesQuery
                inputFieldWriter.a("user_id", userId)
                inputFieldWriter.a("client_id", clientId)
            }
            else -> {
                // Destructuring relies on the mutation's component order being user, client,
                // class, badge type.
                val (userId, clientId, classId, badgeType) = operation as ResetBadgeCountMutation
                inputFieldWriter.a("user_id", userId)
                inputFieldWriter.a("client_id", clientId)
                inputFieldWriter.a("class_id", classId)
                inputFieldWriter.a("badge_type", badgeType)
            }
        }
    }

    init {
        this.type = type
        this.operation = operation
    }
}
