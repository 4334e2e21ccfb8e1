package app.forms2

import android.view.View

/** Hides the view and frees its space (the e-signature row's approve button and error text). */
fun View.gone() {
    visibility = View.GONE
}

/** Shows the view. */
fun View.visible() {
    visibility = View.VISIBLE
}
