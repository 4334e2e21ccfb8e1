package app.translation

import app.chat.model.Participant
import com.branelor.chat.provider.domain.models.Message

/** A chat thread as found or loaded: its id, its members and the messages that came with it. */
data class ThreadEntity(
    val id: String = "",
    val participants: List<Participant> = emptyList(),
    val messages: List<Message> = emptyList()
)
