package com.branelor.api.provider.socket.models

import subscription.MessageType

/** One frame read from a socket: its kind and its payload as JSON text (null when it has none). */
data class Message(
    val type: MessageType?,
    val body: String?,
)
