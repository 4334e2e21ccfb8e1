package androidx.emoji2.text

import android.view.View
import com.google.android.material.textfield.TextInputLayout
import activity.flows.ClickHandler
import app.attachments.ui.EmojiTextInputListener

/**
 * The app's chat input holder that R8 placed under this name (ClickHandler kind 12 sends through
 * it): the text field [b], the two attachment views [c] and [d] (a shown one counts as content),
 * and the handler [e] the send click hands the text to.
 */
class s_2(
    @JvmField val b: TextInputLayout,
    @JvmField val c: View,
    @JvmField val d: View,
    @JvmField val e: ((String) -> Any?)?
) {
    init {
        // The send (end) icon sends through ClickHandler kind 12; the field's edits refresh the icon.
        b.setEndIconOnClickListener(ClickHandler(12, this))
        b.addOnEditTextAttachedListener(EmojiTextInputListener(this))
    }

    /**
     * Refreshes the send (end) icon after an edit or a change of the attachment views: it is
     * activated when the text is not blank or an attachment view is shown (the rule kind 12's send
     * follows).
     */
    fun h() {
        val hasContent = b.editText?.text?.isNotBlank() == true ||
            c.visibility == View.VISIBLE || d.visibility == View.VISIBLE
        b.setEndIconActivated(hasContent)
        b.refreshEndIconDrawableState()
    }
}
