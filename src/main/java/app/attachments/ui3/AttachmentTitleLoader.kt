package app.attachments.ui3

import app.chat.models.AttachmentUI
import app.ui.getTitleFromUrl
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * A link shown without a name (the adapter calls this on its IO scope): the page's title is
 * fetched and shown as the row's name; a page that can't be read leaves the row as it is.
 */
suspend fun loadAttachmentIcon(holder: AttachmentViewHolder, attachment: AttachmentUI) {
    val title = try {
        getTitleFromUrl(attachment.url)
    } catch (e: Exception) {
        return
    }
    withContext(Dispatchers.Main) {
        holder.binding.nameView.text = title
    }
}
