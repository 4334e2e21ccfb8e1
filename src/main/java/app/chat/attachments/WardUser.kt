package app.chat.attachments

import ward.Ward
import com.branelor.chat.ui.MessagesThreadViewModel

/** The room member's user id, as the attachment rows read it (the thread's userProfile). */
val Ward.a: String get() = userId

/** The signed-in member of the room, as the attachment rows read it (its user id tells who flagged a message). */
val MessagesThreadViewModel.userProfile get() = currentRoom
