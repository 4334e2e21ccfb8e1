package app.graphql

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarType

/**
 * Response fields of the badge operations, without conditions.
 */
object ResponseFieldFactory {
    fun createStringField(responseName: String, fieldName: String, optional: Boolean): ResponseField =
        ResponseField.forString(responseName, fieldName, null, optional, null)

    /**
     * The optional "badges" field of scalar AWSJSON, read as whatever JSON value it holds.
     */
    fun createAwsJsonBadgesField(): ResponseField.CustomTypeField =
        ResponseField.forCustomType("badges", "badges", null, true, AWSJSON, null)

    fun createObjectField(responseName: String, fieldName: String, arguments: Map<String, Any>): ResponseField =
        ResponseField.forObject(responseName, fieldName, arguments, true, null)

    private val AWSJSON = object : ScalarType {
        override fun typeName(): String = "AWSJSON"

        override fun className(): String = "kotlin.Any"
    }
}
