package app.badges

import a3.q_2
import a3.z_2
import app.support.b_2

/**
 * Top-level data for the reset mutation; the field is null when the response carries no
 * resetBadgeCount object.
 */
data class ResetBadgeCountData(val resetBadgeCount: ResetBadgeCount?) : q_2 {

    override fun toString(): String {
        return "Data(resetBadgeCount=$resetBadgeCount)"
    }

    companion object {
        @JvmField
        val RESPONSE_FIELDS: Array<z_2> = arrayOf(
            b_2.F0("resetBadgeCount", "resetBadgeCount", mapOf(
                "input" to mapOf(
                    "user_id" to mapOf("kind" to "Variable", "variableName" to "user_id"),
                    "client_id" to mapOf("kind" to "Variable", "variableName" to "client_id"),
                    "class_id" to mapOf("kind" to "Variable", "variableName" to "class_id"),
                    "badge_type" to mapOf("kind" to "Variable", "variableName" to "badge_type")
                )))
        )
    }
}
