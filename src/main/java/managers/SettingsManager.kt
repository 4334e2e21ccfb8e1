package managers

/** The settings screens' repository under the name NotificationsSettingsFragment injects it by. */
typealias SettingsManager = repository.SettingsRepository
