package chat;

import com.branelor.chat.ui.ReportMessageFragment_GeneratedInjector;

/** ReportMessageFragment's injector (ReportMessageFragment_GeneratedInjector) under the name the fragment component (FeatureComponentImpl) implements. */
public interface ChatThreadAction extends ReportMessageFragment_GeneratedInjector {
}
