package com.branelor.chat.ui.models

import android.os.Parcelable
import app.forms.model.FlagReason
import app.forms.model.FlagResolutionType
import kotlinx.parcelize.Parcelize

/** A message's flag on the thread screen; only the reporter sees the flag and how it was resolved. */
@Parcelize
data class FlagDetailsUI(
    val status: FlagReason = FlagReason.MESSAGE_FLAG_STATUS_UNSPECIFIED,
    val messageFlagId: String = "",
    val reporter: ReporterUI = ReporterUI(),
    val resolvedAt: String = "",
    val resolutionType: FlagResolutionType = FlagResolutionType.RESOLUTION_TYPE_UNSPECIFIED
) : Parcelable {
    val isOpen: Boolean get() = status == FlagReason.MESSAGE_FLAG_STATUS_OPEN
    val isResolved: Boolean get() = status == FlagReason.MESSAGE_FLAG_STATUS_RESOLVED
    val isUnresolved: Boolean get() = resolutionType == FlagResolutionType.RESOLUTION_TYPE_UNSPECIFIED

    fun isFlagVisible(userId: String): Boolean = reporter.userId == userId

    /** The reporter sees the resolution once a moderator left the message visible. */
    fun isResolutionVisible(userId: String): Boolean =
        isFlagVisible(userId) && isResolved && resolutionType == FlagResolutionType.RESOLUTION_TYPE_VISIBLE
}
