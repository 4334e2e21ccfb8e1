/*
 * Wraps one of three player calls as a no-argument function: index 0 plays, 1 pauses, and any
 * other value, negative included, stops model.player.
 */
package app.chat.attachments

import com.branelor.chat.ui.attachments.MessagesThreadAttachmentsViewModel
import kotlin.jvm.internal.Lambda

class AttachmentActionLambda(
    private val model: MessagesThreadAttachmentsViewModel,
    private val index: Int
) : Lambda<Unit>(0), Function0<Unit> {

    override fun invoke() {
        when (index) {
            0 -> model.player.play()
            1 -> model.player.pause()
            else -> model.player.stop()
        }
    }
}
