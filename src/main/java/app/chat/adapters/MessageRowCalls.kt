package app.chat.adapters

import app.chat.thread.OpenFailedMessageOptions
import com.branelor.chat.ui.MessagesThreadViewModel
import com.branelor.chat.ui.models.MessageUI
import androidx.navigation.NavDirections

/** A message row's assignment link (MessageClickListener 1): the screen goes to the assignment's submission. */
fun MessagesThreadViewModel.animateContent(directions: NavDirections) = navigate(directions)

/** A tap on a message's status line (a failed one reads "tap to send again"): the failed message's options. */
fun MessagesThreadViewModel.toggleFlaggedMessage(message: MessageUI) = onAction(OpenFailedMessageOptions(message))
