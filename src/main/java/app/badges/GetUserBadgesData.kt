/*
 * Wraps the getUserBadges query result for Apollo and writes it back out through a marshaller,
 * field by field. Its single response field takes user_id and client_id from the operation's
 * variables, which BadgeInputMarshaller writes under the same names.
 */
package app.badges

import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import app.graphql.ResponseFieldFactory

data class GetUserBadgesData(
    val userBadges: GetUserBadges?,
) : Operation.Data {
    override fun toString(): String = "Data(getUserBadges=$userBadges)"

    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeObject(RESPONSE_FIELDS[0], userBadges?.let {
            ResponseFieldMarshaller { objectWriter ->
                objectWriter.writeString(GetUserBadges.RESPONSE_FIELDS[0], it.typename)
                // badges is untyped, so it goes through the custom-type writer; this cast fails
                // unless index 1 stays the badges field.
                objectWriter.writeCustom(GetUserBadges.RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, it.badges)
                objectWriter.writeString(GetUserBadges.RESPONSE_FIELDS[2], it.classId)
                objectWriter.writeString(GetUserBadges.RESPONSE_FIELDS[3], it.clientId)
                objectWriter.writeInt(GetUserBadges.RESPONSE_FIELDS[4], it.totalBadges)
                objectWriter.writeString(GetUserBadges.RESPONSE_FIELDS[5], it.userId)
            }
        })
    }

    companion object {
        val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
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
