package navigation;

import com.branelor.app.main.menu.sections.SectionsMenuFragment_GeneratedInjector;

/** SectionsMenuFragment's injector (SectionsMenuFragment_GeneratedInjector) under the name the fragment component (FeatureComponentImpl) implements. */
public interface NavigationHandler extends SectionsMenuFragment_GeneratedInjector {
}
