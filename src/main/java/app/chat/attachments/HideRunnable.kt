/*
 * Hides one view of a document row: index 0 makes the timestamp GONE, and any other index makes
 * the options button INVISIBLE while it keeps its space.
 */
package app.chat.attachments

import android.view.View

internal class HideRunnable(owner: DocumentAttachmentViewHolder, hideIndex: Int):Runnable {

    private val owner = owner
    private val hideIndex = hideIndex

    override fun run() {
        when (hideIndex) {
            0 -> owner.binding.timestamp.setVisibility(View.GONE)

            else -> owner.binding.optionsButton.setVisibility(View.INVISIBLE)
        }
    }
}
