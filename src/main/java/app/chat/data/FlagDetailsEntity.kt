package app.chat.data

import androidx.annotation.Keep

/**
 * Flag details data model for flagged messages.
 */
@Keep
data class FlagDetailsEntity(
    val status: String,
    val messageFlagId: String,
    val resolvedAt: String,
    val resolutionType: String,
    val reportedBy: ReporterEntity?
)
