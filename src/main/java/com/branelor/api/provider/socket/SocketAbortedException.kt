package com.branelor.api.provider.socket

/** The socket was closed or given up on (a close from either side, or a stalled keep-alive). */
class SocketAbortedException : Exception()
