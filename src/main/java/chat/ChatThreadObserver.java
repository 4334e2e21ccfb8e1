package chat;

import com.branelor.chat.ui.RemoveMessageFlagBottomSheetDialog_GeneratedInjector;

/** RemoveMessageFlagBottomSheetDialog's injector (RemoveMessageFlagBottomSheetDialog_GeneratedInjector) under the name the fragment component (FeatureComponentImpl) implements. */
public interface ChatThreadObserver extends RemoveMessageFlagBottomSheetDialog_GeneratedInjector {
}
