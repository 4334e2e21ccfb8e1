package app.network

/** The device's network state, given to the chat repository; it calls none of its members. */
class NetworkMonitor
