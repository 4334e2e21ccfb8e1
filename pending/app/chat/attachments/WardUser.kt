package app.chat.attachments

import ward.Ward

/** The room member's user id, as the attachment rows read it (the thread's userProfile). */
val Ward.a: String get() = userId
