/*
 * A ChatAction subclass whose only payload is a single MessageUI.
 */
package app.chat.thread

import com.branelor.chat.ui.models.MessageUI

class MessageOpened(val message: MessageUI) : ChatAction()
