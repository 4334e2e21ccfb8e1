package chat;

import com.branelor.chat.ui.MessagesThreadDetailsFragment_GeneratedInjector;

/** MessagesThreadDetailsFragment's injector (MessagesThreadDetailsFragment_GeneratedInjector) under the name the fragment component (FeatureComponentImpl) implements. */
public interface ChatThreadListener extends MessagesThreadDetailsFragment_GeneratedInjector {
}
