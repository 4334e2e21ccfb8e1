package app.settings

import app.collect.state.SessionSettings
import app.features.FeatureFlags

/** Settings built by a SettingsSource from their JSON. */
data class AppSettings(
    val expiresAtMs: Long,
    val sessionSettings: SessionSettings,
    val features: FeatureFlags,
    val onDemandUploadRatePerMinute: Double,
    val onDemandBackoffBase: Double,
    val onDemandBackoffStepDurationSeconds: Int
)
