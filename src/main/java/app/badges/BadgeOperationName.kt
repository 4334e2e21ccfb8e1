package app.badges

import com.apollographql.apollo.api.OperationName

/**
 * Name of a badge operation: type 0 the user badges query, any other value the reset mutation.
 */
class BadgeOperationName(private val type: Int) : OperationName {
    override fun name(): String = if (type == 0) "getUserBadgesQuery" else "resetBadgeCount"
}
