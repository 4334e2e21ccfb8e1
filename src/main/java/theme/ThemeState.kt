package theme

import androidx.appcompat.app.AppCompatDelegate

/** The app's light or dark theme, as set for the whole app through AppCompatDelegate. */
object ThemeState {
    @JvmStatic
    fun isDarkMode(): Boolean = AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_YES
}
