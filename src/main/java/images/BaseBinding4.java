package images;

import com.branelor.app.main.menu.schools.SelectSchoolsDialogFragment_GeneratedInjector;

/** SelectSchoolsDialogFragment's injector (SelectSchoolsDialogFragment_GeneratedInjector) under the name the fragment component (FeatureComponentImpl) implements. */
public interface BaseBinding4 extends SelectSchoolsDialogFragment_GeneratedInjector {
}
