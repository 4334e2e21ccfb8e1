/*
 * A ChatAction carrying one MessageUI; ThreadMessageEmitter emits it on the thread view model.
 */
package app.chat.thread

import com.branelor.chat.ui.models.MessageUI

class MessageClicked(val message: MessageUI) : ChatAction()
