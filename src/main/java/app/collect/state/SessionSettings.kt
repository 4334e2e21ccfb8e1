package app.collect.state

/** The "session" part of the settings ImageCrypto.parseSettings reads. */
data class SessionSettings(
    val maxCustomExceptionsEvents: Int,
    val maxFatalAndNonFatalSetSize: Int
)
