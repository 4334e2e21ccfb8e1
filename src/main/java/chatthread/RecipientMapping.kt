package chatthread

import app.chat.model.Participant
import app.chat.thread.ChatMappers
import com.branelor.chat.ui.models.RecipientUI

/** A thread member as the recipient rows show it (the one mapping, [ChatMappers.participantToRecipientUI]). */
fun toRecipientUI(participant: Participant): RecipientUI = ChatMappers().participantToRecipientUI(participant)
