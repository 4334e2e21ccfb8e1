package app.chat.attachments

import android.view.View

// Variant 0 hides both option buttons, any other variant hides the timestamp.
internal class AttachmentVisibilityRunnable(
    private val holder: ImageAttachmentViewHolder,
    private val variant: Int
) : Runnable {
    /**
     * The holder's binding is read when run() executes, not at construction, so it hides views on
     * whatever the holder is bound to by then.
     */
    override fun run() {
        val b = holder.binding
        when (variant) {
            0 -> {
                b.btnOptions.visibility = View.INVISIBLE
                b.btnOptionsSent.visibility = View.INVISIBLE
            }
            else -> b.timestamp.visibility = View.GONE
        }
    }
}
