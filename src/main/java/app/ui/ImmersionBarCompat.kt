package app.ui

import android.view.Window
import androidx.core.view.WindowInsetsControllerCompat

/** The system navigation bar's colour and icon shade for a window (the news article sheet's). */
object ImmersionBarCompat {

    @JvmStatic
    fun setNavigationBarColor(window: Window?, color: Int) {
        window?.navigationBarColor = color
    }

    /** Light bars get dark icons. */
    @JvmStatic
    fun setLightNavigationBar(window: Window?, light: Boolean) {
        window ?: return
        WindowInsetsControllerCompat(window, window.decorView).isAppearanceLightNavigationBars = light
    }
}
