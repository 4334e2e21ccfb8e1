package repository

import javax.inject.Inject

/**
 * The repository the settings screens are given (their Hilt_ bases take it from the DI's
 * repositoryProvider; the notification settings screen injects it as managers.SettingsManager).
 * No screen calls anything on it, so it has no members.
 */
class SettingsRepository @Inject constructor()
