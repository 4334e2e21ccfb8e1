package com.branelor.api.provider.socket.models

/** What a socket hands its reader: a data message, or the exception that broke the connection. */
data class SocketUpdate(
    val message: Message? = null,
    val exception: Throwable? = null,
)
