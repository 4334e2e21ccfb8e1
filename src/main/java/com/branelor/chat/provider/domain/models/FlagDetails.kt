package com.branelor.chat.provider.domain.models

/** A message's flag: who reported it, its status and resolution as the server names them. */
data class FlagDetails(
    val reportedBy: Reporter = Reporter(),
    val status: String = "",
    val messageFlagId: String = "",
    val resolvedAt: String = "",
    val resolutionType: String = "",
    /** As a flag report carries it (a_2 case 26): the flagged message or feed item, its school, the reason and its type. */
    val messageOrFeedId: String = "",
    val schoolId: String = "",
    val reason: String = "",
    val flagTypeId: String = "",
)
