package formslist;

import com.branelor.media.forms_v2.ui.FormsV2ListFragment_GeneratedInjector;

/** FormsV2ListFragment's injector (FormsV2ListFragment_GeneratedInjector) under the name the fragment component (FeatureComponentImpl) implements. */
public interface FormsListHandler extends FormsV2ListFragment_GeneratedInjector {
}
