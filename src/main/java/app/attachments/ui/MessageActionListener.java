/*
 * Callback for user actions on an attachment shown in a message. Every method receives the
 * attachment, and the options click also gets the message it belongs to and whether the click came
 * from a long press.
 */
package app.attachments.ui;

import app.chat.models.AttachmentUI;
import com.branelor.chat.ui.models.MessageUI;

public interface MessageActionListener {

    void onAttachmentOpened(AttachmentUI attachment);
    void onAttachmentDeleted(AttachmentUI attachment);
    void onAttachmentDownload(AttachmentUI attachment);
    void onAttachmentOptionsClick(MessageUI message, AttachmentUI attachment, boolean isLongPressed);
    void onAttachmentRemoved(AttachmentUI attachment);
}
