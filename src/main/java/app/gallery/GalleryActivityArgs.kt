/*
 * Rebuilds gallery navigation arguments from a Bundle, using null images and position 0 for any
 * key the bundle lacks.
 */
package app.gallery

import android.os.Bundle
import androidx.navigation.NavArgs

data class GalleryActivityArgs(
    val images: Array<String>?,
    val position: Int
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): GalleryActivityArgs {
            val __position: Int
            var __images: Array<String>?
            bundle.setClassLoader(GalleryActivityArgs::class.java.getClassLoader())
            if (bundle.containsKey("images")) {
                __images = bundle.getStringArray("images")
            } else {
                __images = null
            }
            // Checking the key first makes the default of 0 explicit; an absent key is not an
            // error.
            if (bundle.containsKey("position")) {
                __position = bundle.getInt("position")
            } else {
                __position = 0
            }
            return GalleryActivityArgs(__images, __position)
        }
    }
}
