package app.gallery

import android.os.Bundle
import androidx.navigation.NavDirections

/** Opens the gallery at [position] of [images] (the keys GalleryActivityArgs reads). */
class GalleryDirections(
    override val actionId: Int,
    val images: Array<String>?,
    val position: Int
) : NavDirections {
    override val arguments: Bundle
        get() = Bundle().apply {
            putStringArray("images", images)
            putInt("position", position)
        }
}
