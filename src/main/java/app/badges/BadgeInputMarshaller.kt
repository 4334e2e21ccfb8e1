/*
 * Writes a GraphQL operation's variables into Apollo's input writer, using the type code to pick
 * which operation class the stored operation is cast to.
 */
package app.badges

import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter

class BadgeInputMarshaller(operation: Operation<*, *, *>, type: Int) : InputFieldMarshaller {
    private val type: Int
    private val operation: Operation<*, *, *>
    override fun marshal(inputFieldWriter: InputFieldWriter) {
        // Type 0 means GetUserBadgesQuery and every other value is taken as
        // ResetBadgeCountMutation, so a mismatched pair throws ClassCastException when marshal
        // runs.
        when (type) {
            0 -> {
                // The destructuring relies on component order: userId first, then clientId.
                val (userId, clientId) = operation as GetUserBadgesQuery
                inputFieldWriter.writeString("user_id", userId)
                inputFieldWriter.writeString("client_id", clientId)
            }
            else -> {
                val (userId, clientId, classId, badgeType) = operation as ResetBadgeCountMutation
                inputFieldWriter.writeString("user_id", userId)
                inputFieldWriter.writeString("client_id", clientId)
                inputFieldWriter.writeString("class_id", classId)
                inputFieldWriter.writeString("badge_type", badgeType)
            }
        }
    }

    init {
        this.type = type
        this.operation = operation
    }
}
