/*
 * Wraps the mutation's result object and writes it back out through Apollo's response writer. The
 * outer field carries the argument map that ties its input object to the operation's four
 * variables. The nested marshaller writes each ResetBadgeCount property under the matching entry
 * of ResetBadgeCount.RESPONSE_FIELDS.
 */
package app.badges

import app.graphql.ResponseFieldFactory
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller

data class ResetBadgeCountData(val resetBadgeCount: ResetBadgeCount?) : Operation.Data {

    override fun toString(): String {
        return "Data(resetBadgeCount=$resetBadgeCount)"
    }

    /**
     * A null result passes null in place of the nested marshaller, so no inner fields are written.
     */
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeObject(RESPONSE_FIELDS[0], resetBadgeCount?.let {
            // Indexes 0 to 5 follow the order of ResetBadgeCount.RESPONSE_FIELDS. Index 2, badges,
            // is written as a custom scalar.
            ResponseFieldMarshaller { objectWriter ->
                objectWriter.writeString(ResetBadgeCount.RESPONSE_FIELDS[0], it.typename)
                objectWriter.writeString(ResetBadgeCount.RESPONSE_FIELDS[1], it.badgeType)
                objectWriter.writeCustom(ResetBadgeCount.RESPONSE_FIELDS[2] as ResponseField.CustomTypeField, it.badges)
                objectWriter.writeString(ResetBadgeCount.RESPONSE_FIELDS[3], it.classId)
                objectWriter.writeString(ResetBadgeCount.RESPONSE_FIELDS[4], it.clientId)
                objectWriter.writeString(ResetBadgeCount.RESPONSE_FIELDS[5], it.userId)
            }
        })
    }

    companion object {
        @JvmField
        val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
            ResponseFieldFactory.createObjectField("resetBadgeCount", "resetBadgeCount", mapOf(
                "input" to mapOf(
                    "user_id" to mapOf("kind" to "Variable", "variableName" to "user_id"),
                    "client_id" to mapOf("kind" to "Variable", "variableName" to "client_id"),
                    "class_id" to mapOf("kind" to "Variable", "variableName" to "class_id"),
                    "badge_type" to mapOf("kind" to "Variable", "variableName" to "badge_type")
                )))
        )
    }
}
