/*
 * Builds a long-duration Material snackbar on the given view with the given background and text
 * colours, an icon at the start of the message, and a close action only when a listener is passed.
 */
package snackbar

import android.view.View
import android.widget.TextView
import com.google.android.material.R
import com.google.android.material.snackbar.Snackbar

/** Builds the app's snackbar: icon before the message, given colours, a close action when a listener is given. */
object SnackbarFactory {

    fun make(
        view: View,
        message: String,
        closeListener: View.OnClickListener?,
        iconRes: Int,
        backgroundColor: Int,
        contentColor: Int
    ): Snackbar? {
        val snackbar = Snackbar.make(view, message, Snackbar.LENGTH_LONG)
        snackbar.setBackgroundTint(backgroundColor)
        snackbar.setTextColor(contentColor)
        val textView = snackbar.view.findViewById<TextView>(R.id.snackbar_text)
        // Relative placement keeps the icon at the start in right-to-left layouts too; an iconRes
        // of 0 shows no icon.
        textView.setCompoundDrawablesRelativeWithIntrinsicBounds(iconRes, 0, 0, 0)
        if (closeListener != null) {
            snackbar.setAction(com.branelor.sanardo.R.string.snackbar_close, closeListener)
            snackbar.setActionTextColor(contentColor)
        }
        return snackbar
    }
}
