package com.branelor.api.provider.socket.models

/** The state of a socket connection. */
enum class State { CONNECTING, OPEN, CLOSING, CLOSED }
