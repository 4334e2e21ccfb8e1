package com.branelor.chat.provider.domain.models

/** A message's flag: who reported it, its status and resolution as the server names them. */
data class FlagDetails(
    val reportedBy: Reporter = Reporter(),
    val status: String = "",
    val messageFlagId: String = "",
    val resolvedAt: String = "",
    val resolutionType: String = ""
)
