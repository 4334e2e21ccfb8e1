package app.views

import adapters.BindingAdapters
import android.widget.ImageView

/** The person's picture at [url], round; the initials of [name] on the given colours (resource ids) until it loads or when there is none. */
fun ImageView.setAvatar(url: String, name: String, backgroundColorRes: Int, fontColorRes: Int) =
    BindingAdapters.loadAvatar(this, url, name, null, backgroundColorRes, fontColorRes)
