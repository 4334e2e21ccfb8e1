package app.attachments.ui;

import app.chat.models.AttachmentUI;
import com.branelor.chat.ui.models.MessageUI;

public interface MessageActionListener {

    void onMessageSelected(AttachmentUI attachment);
    void onMessageDeleted(AttachmentUI attachment);
    void onMessageCopied(AttachmentUI attachment);
    /**
     * Only the report callback also gets the message and whether a long press raised it.
     */
    void onMessageReported(MessageUI message, AttachmentUI attachment, boolean isLongPressed);
    void onMessageRetried(AttachmentUI attachment);
}
