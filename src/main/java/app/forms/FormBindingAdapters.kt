package app.forms

import android.view.View
import android.widget.TextView

/** The forms v2 question rows' binding adapters. */
object FormBindingAdapters {
    /** A question's required mark: shown for a required question, else hidden (the question's id is passed along, not shown). */
    @JvmStatic
    fun bindRequired(view: TextView, required: Boolean, id: String?) {
        view.visibility = if (required) View.VISIBLE else View.GONE
    }
}
