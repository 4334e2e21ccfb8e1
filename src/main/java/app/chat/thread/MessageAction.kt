/*
 * A ChatAction that carries one whole MessageUI.
 */
package app.chat.thread

import com.branelor.chat.ui.models.MessageUI

internal class MessageAction(val message: MessageUI) : ChatAction()
