package avatars

import adapters.BindingAdapters
import android.widget.ImageView

/** A staff member's picture; the initials of the first and last name stand in until it loads or when there is none. */
object AvatarBinder {
    @JvmStatic
    fun bindAvatar(view: ImageView, url: String?, first: String?, last: String?) =
        BindingAdapters.loadAvatar(view, url, listOfNotNull(first, last).joinToString(" "), null, null, null)
}
