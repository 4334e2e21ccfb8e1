package app.features

/** The "features" part of the settings ImageCrypto.parseSettings reads. */
data class FeatureFlags(
    val reportsEnabled: Boolean,
    val anrEnabled: Boolean,
    val nativeCrashBuildIdsEnabled: Boolean
)
