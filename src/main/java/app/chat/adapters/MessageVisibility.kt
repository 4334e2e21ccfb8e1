package app.chat.adapters

import com.branelor.chat.ui.models.MessageUI

/**
 * Whether the message shows its content: every message but one the server marks hidden (a flagged
 * message a moderator hid), which the thread shows as a hidden row.
 */
val MessageUI.isVisible: Boolean get() = visibility != "MESSAGE_VISIBILITY_HIDDEN"
