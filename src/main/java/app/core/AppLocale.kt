package app.core

import androidx.appcompat.app.AppCompatDelegate
import java.util.Locale

/** The app's language: the one chosen in the app's settings, else the device's. */
class AppLocale private constructor() {

    /** The language tag (e.g. "en-US") of the app's current locale. */
    fun tag(): String = (AppCompatDelegate.getApplicationLocales().get(0) ?: Locale.getDefault()).toLanguageTag()

    companion object {
        private val instance = AppLocale()

        fun getInstance() = instance
    }
}
