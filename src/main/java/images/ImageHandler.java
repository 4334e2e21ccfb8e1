package images;

import com.branelor.app.main.menu.schools.QuateVelFragment_GeneratedInjector;

/** QuateVelFragment's injector (QuateVelFragment_GeneratedInjector) under the name the fragment component (FeatureComponentImpl) implements. */
public interface ImageHandler extends QuateVelFragment_GeneratedInjector {
}
