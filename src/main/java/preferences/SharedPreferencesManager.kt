package preferences

/** The one [app.core.SecurePrefs] (it keeps forms_branding_url), under the package the DI imports it from. */
typealias SharedPreferencesManager = app.core.SecurePrefs
