/*
 * Describes the GraphQL mutation that resets a badge count for one user, client, class and badge
 * type, following the same Apollo contract as the badge query. Apollo takes the document, id, name
 * and variables from it and sends the body from composeRequestBody. parse turns the reply into
 * ResetBadgeCountData through SimpleOperationResponseParser. Equality and hashing use the four
 * input strings.
 */
package app.badges

import com.apollographql.apollo.api.Response
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import mappers.BadgeResponseMapper
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

data class ResetBadgeCountMutation(
    val userId: String,
    val clientId: String,
    val classId: String,
    val badgeType: String
) : Mutation<ResetBadgeCountData, ResetBadgeCountData, BadgeVariables> {

    @Transient
    private val variables = BadgeVariables(this, 1)

    companion object {
        // All four variables are non-null String! and are nested into a single input object. The
        // selection lists the same six fields, in the same order, as
        // ResetBadgeCount.RESPONSE_FIELDS.
        val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
            "mutation resetBadgeCount(\$user_id: String!, \$client_id: String!, \$class_id: String!, \$badge_type: String!) {\n" +
                "  resetBadgeCount(input: {user_id: \$user_id, client_id: \$client_id, class_id: \$class_id, badge_type: \$badge_type}) {\n" +
                "    __typename\n" +
                "    badge_type\n" +
                "    badges\n" +
                "    class_id\n" +
                "    client_id\n" +
                "    user_id\n" +
                "  }\n" +
                "}"
        )
        val OPERATION_NAME = BadgeOperationName(1)
    }

    override fun operationId(): String {
        return "aeb5ede2fddac22224bc477b01632786cf812349d86cd68400b3fb99b038b39f"
    }

    override fun name(): BadgeOperationName {
        return OPERATION_NAME
    }

    override fun queryDocument(): String {
        return QUERY_DOCUMENT
    }

    /**
     * The mutation's data type is used for both type parameters, so data passes through as is,
     * null included.
     */
    override fun wrapData(data: ResetBadgeCountData?): ResetBadgeCountData? {
        return data
    }

    override fun responseFieldMapper(): BadgeResponseMapper<ResetBadgeCountData> {
        return BadgeResponseMapper(1)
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
     * The short overloads pin the two flags to false and true, so they differ from the full
     * overload only in their defaults.
     */
    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
        OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)

    override fun composeRequestBody(): ByteString =
        OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT)

    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<ResetBadgeCountData> =
        SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

    /**
     * Byte input is copied into a new Buffer and parsed through the source overload. The overloads
     * without adapters use ScalarTypeAdapters.DEFAULT.
     */
    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<ResetBadgeCountData> =
        parse(Buffer().write(byteString), scalarTypeAdapters)

    override fun parse(source: BufferedSource): Response<ResetBadgeCountData> = parse(source, ScalarTypeAdapters.DEFAULT)

    override fun parse(byteString: ByteString): Response<ResetBadgeCountData> = parse(byteString, ScalarTypeAdapters.DEFAULT)

    override fun hashCode(): Int {
        // Hashes in constructor order: ((userId*31+clientId)*31+classId)*31+badgeType, using their
        // hash codes. For example, 1, 2, 3 and 4 give 1*29791+2*961+3*31+4=31810, and overflow
        // wraps.
        var h = userId.hashCode()
        h = h * 31 + clientId.hashCode()
        h = h * 31 + classId.hashCode()
        h = h * 31 + badgeType.hashCode()
        return h
    }

    override fun toString(): String {
        return "ResetBadgeCountMutation(user_id=$userId, client_id=$clientId, class_id=$classId, badge_type=$badgeType)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is ResetBadgeCountMutation) return false
        return userId == other.userId && clientId == other.clientId
                && classId == other.classId
                && badgeType == other.badgeType
    }
}
