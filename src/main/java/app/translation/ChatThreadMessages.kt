package app.translation

import com.branelor.chat.provider.domain.models.Message

/** One page of a thread's messages (the thread's and the attachments screen's page) and the token of the next page, if any. */
data class ChatThreadMessages(
    val messages: List<Message> = emptyList(),
    val nextPage: String? = null,
)
