/*
 * Describes one GraphQL query that fetches a user's badge record for a client, in the form
 * Apollo's runtime expects. Apollo reads the document, operation id and name from it. It takes
 * variables() to fill the user_id and client_id placeholders and sends the body built by
 * composeRequestBody. parse then hands the reply to SimpleOperationResponseParser. Equality and
 * hashing depend only on the two ids, so two queries for the same pair are interchangeable.
 */
package app.badges

import com.apollographql.apollo.api.Response
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import mappers.BadgeResponseMapper
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

data class GetUserBadgesQuery(
    val userId: String,
    val clientId: String
) : Query<GetUserBadgesData, GetUserBadgesData, BadgeVariables> {

    @Transient
    private val variables = BadgeVariables(this, 0)

    companion object {
        // The document declares both variables as non-null String!, so both ids must be supplied.
        val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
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

    override fun operationId(): String {
        return "a95e5a60ed6ace61a7062d6a3a93ba63c8ee9c31f6e239892ec0ef18e12696cc"
    }

    override fun name(): BadgeOperationName {
        return OPERATION_NAME
    }

    override fun queryDocument(): String {
        return QUERY_DOCUMENT
    }

    /**
     * Data and wrapped data are the same type here, so the parsed data, null included, is returned
     * unchanged.
     */
    override fun wrapData(data: GetUserBadgesData?): GetUserBadgesData? {
        return data
    }

    override fun responseFieldMapper(): BadgeResponseMapper<GetUserBadgesData> {
        return BadgeResponseMapper(0)
    }

    override fun variables(): BadgeVariables {
        return variables
    }

    override fun composeRequestBody(
        withoutAutoPersistedQueries: Boolean,
        withDefaultValues: Boolean,
        scalarTypeAdapters: ScalarTypeAdapters
    ): ByteString {
        return OperationRequestBodyComposer.compose(this, withoutAutoPersistedQueries, withDefaultValues, scalarTypeAdapters)
    }

    /**
     * Fixes the two flags to false and true, the same values the no-argument overload uses, so
     * every overload ends in one composer call.
     */
    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
        OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)

    override fun composeRequestBody(): ByteString =
        OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT)

    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<GetUserBadgesData> =
        SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

    /**
     * Copies the bytes into a fresh okio Buffer so byte input goes through the BufferedSource
     * overload. The overloads without adapters pass ScalarTypeAdapters.DEFAULT.
     */
    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<GetUserBadgesData> =
        parse(Buffer().write(byteString), scalarTypeAdapters)

    override fun parse(source: BufferedSource): Response<GetUserBadgesData> = parse(source, ScalarTypeAdapters.DEFAULT)

    override fun parse(byteString: ByteString): Response<GetUserBadgesData> = parse(byteString, ScalarTypeAdapters.DEFAULT)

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
        // Uses the same fields as equals, so equal queries hash alike. With hash codes 1 and 2 the
        // result is 1*31+2=33, and overflow simply wraps.
        var h = userId.hashCode()
        h = h * 31 + clientId.hashCode()
        return h
    }
}
