package chat;

import com.branelor.chat.ui.MessagesThreadFragment_GeneratedInjector;

/** MessagesThreadFragment's injector (MessagesThreadFragment_GeneratedInjector) under the name the fragment component (FeatureComponentImpl) implements. */
public interface ChatRepository extends MessagesThreadFragment_GeneratedInjector {
}
