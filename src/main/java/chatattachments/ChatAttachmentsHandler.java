package chatattachments;

import com.branelor.chat.ui.attachments.MessagesThreadAttachmentsFragment_GeneratedInjector;

/** MessagesThreadAttachmentsFragment's injector (MessagesThreadAttachmentsFragment_GeneratedInjector) under the name the fragment component (FeatureComponentImpl) implements. */
public interface ChatAttachmentsHandler extends MessagesThreadAttachmentsFragment_GeneratedInjector {
}
