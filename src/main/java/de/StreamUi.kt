package de

import app.chat.models.AttachmentUI

/**
 * One row of a class's stream. The post's own title and text are kept as sent
 * ([originalTitle], [originalDescription]); [title] and [content] hold its translation once
 * fetched, which the row shows while [isTranslated].
 */
sealed class StreamUi(
    val streamId: String,
    val id: String,
    val author: AuthorUi,
    val originalDescription: String,
    val date: String,
    val time: String,
    val attachments: List<AttachmentUI>,
    val originalTitle: String?,
    /** The stream type's name, as the translation and its message name the post. */
    val postType: String,
) {
    var content = ""
    var title = ""
    var isTranslated = false

    val description: String get() = content
    val profileImageUrl: String get() = author.avatarUrl

    /** The line under the author's name in the assignment and assessment rows: the date label as built. */
    val subtitle: String get() = date

    /** Whether the row shows its status icon; nothing sets it, so the icon stays hidden. */
    var showIndicator = false
}
