package com.branelor.chat.ui

import app.chat.thread.OpenFailedMessageOptions
import com.branelor.chat.ui.models.MessageUI

// The thread view model's members under the names the message and attachment rows call.

/** A message row's assignment link (MessageClickListener 1): the screen goes to the assignment's submission. */
fun MessagesThreadViewModel.animateContent(directions: androidx.navigation.NavDirections) = navigate(directions)
/** A tap on a message's status line (a failed one reads "tap to send again"): the failed message's options. */
fun MessagesThreadViewModel.toggleFlaggedMessage(message: MessageUI) = onAction(OpenFailedMessageOptions(message))
/** The signed-in member of the room, as the attachment rows read it (its user id tells who flagged a message). */
val MessagesThreadViewModel.userProfile get() = currentRoom
/** The class's members a new thread can go to (t_2 10 sets them from the attendees; the recipient filter reads them as RecipientUI). */
@Suppress("UNCHECKED_CAST")
val MessagesThreadViewModel.participants
    get() = recipientsData as androidx.lifecycle.MutableLiveData<List<com.branelor.chat.ui.models.RecipientUI>>
/** The signed-in member of the room, whom t_2 10 leaves out of the participants. */
val MessagesThreadViewModel.chatSessionViewModel get() = currentRoom
