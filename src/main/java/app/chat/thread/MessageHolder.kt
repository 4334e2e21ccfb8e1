package app.chat.thread

import com.branelor.chat.ui.MessagesThreadEvents

/**
 * The base of the thread screen's one-off events: scroll to the top or the bottom and what a tap
 * on a message asks for (ChatAction names the same base).
 */
abstract class MessageHolder : MessagesThreadEvents()
